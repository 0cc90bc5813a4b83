/*
 * Mutable bean for one package of a product, linked to it by productId, with its duration, price
 * and per-family-member cost. compareTo orders packages by duration alone, so a sorted list runs
 * from shortest to longest.
 */
package com.obdetor.fearless.ghana.product;

/**
 * A product's package: its duration in months, price and cost per family member. Packages sort by
 * duration, shortest first.
 */
public class ProductPackage implements Comparable<ProductPackage> {
    private long id;
    private int duration;
    private double price;
    private double familyMemberCost;
    /**
     * Id of the product this package belongs to.
     */
    private long productId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFamilyMemberCost() {
        return familyMemberCost;
    }

    public void setFamilyMemberCost(double familyMemberCost) {
        this.familyMemberCost = familyMemberCost;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    @Override
    public int compareTo(ProductPackage another) {
        // Integer.compare gives the sign without subtracting, so large values cannot overflow. For
        // durations 3 and 12 it returns a negative number, putting 3 first. Packages of equal
        // duration compare as 0 whatever their ids, so a sorted set would keep only one of them.
        return Integer.compare(duration, another.duration);
    }

    @Override
    public String toString() {
        // Lists every field, which makes a package readable in logs.
        return "ProductPackage{" +
                "id=" + id +
                ", duration=" + duration +
                ", price=" + price +
                ", familyMemberCost=" + familyMemberCost +
                ", productId=" + productId +
                '}';
    }
}
