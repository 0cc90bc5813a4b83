/*
 * Mutable bean for a product with its id, name, disabled flag, creation date and list of packages.
 * The list starts empty rather than null, so callers can iterate or add to it before any packages
 * are loaded.
 */
package com.obdetor.fearless.ghana.product;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A product and, once loaded, its packages. The packages are not a column of the Product table.
 */
public class Product {
    private long id;
    private String name;
    private boolean disabled;
    private Date createdAt;
    /**
     * Starts empty so getPackages never returns null until setPackages(null) is called.
     */
    private List<ProductPackage> packages = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public List<ProductPackage> getPackages() {
        return packages;
    }

    /**
     * Stores the given list object itself; later changes to that list show through getPackages.
     */
    public void setPackages(List<ProductPackage> packages) {
        this.packages = packages;
    }
}
