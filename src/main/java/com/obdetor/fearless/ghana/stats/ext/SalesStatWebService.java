package com.obdetor.fearless.ghana.stats.ext;

import b.a.e_2;

import com.obdetor.fearless.ghana.network.Page;

import d.c.f;
import d.c.u;

import java.util.Map;

public interface SalesStatWebService {

    /**
     * Returns one page of the agent's sales. The options come from SaleStatRequest.toMap() with a
     * page number and a start date.
     */
    @f(a = "sales/agent")
    e_2<Page<SalesStatResponse>> list(@u Map<String, String> options);
}
