package com.obdetor.fearless.ghana.product;

import b.a.e_2;

import d.c.f;
import d.c.s;

import java.util.List;

/**
 * Server lookups for all products and for one product by id.
 */
public interface ProductsApi {

    @f(a = "policy")
    e_2<List<Product>> listAll();

    @f(a = "policy/{id}")
    e_2<Product> find(@s(a = "id") long id);
}
