package com.obdetor.fearless.ghana.training.quotes;

import com.obdetor.fearless.ghana.network.Page;

import d.c.f;
import d.c.t;

public interface QuoteWebService {

    /**
     * Returns one page of quotes. The fragment starts at page 1 and follows each page's next page.
     */
    @f(a = "training/quote")
    b.a.i<Page<Quote>> list(@t(a = "page") int page);

}
