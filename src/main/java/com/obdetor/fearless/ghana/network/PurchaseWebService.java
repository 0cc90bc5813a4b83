package com.obdetor.fearless.ghana.network;

import b.a.e_2;

import d.b_2;
import d.c.a_2;
import d.c.f;
import d.c.o;
import d.c.p;
import d.c.s;
import d.c.t;

public interface PurchaseWebService {

  @o(a = "my-policies")
  e_2<CheckoutResponse> saveNew(@a_2 CheckoutDetails details);

  /**
   * The policy id goes into the path. The body carries verified, policy number, duration, start
   * date and contribution.
   */
  @p(a = "my-policies/{id}")
  e_2<CheckoutResponse> update(@s(a = "id") long id, @a_2 PolicyUpdateDetails details);

  /**
   * page picks the result page, and lastModifiedFrom is sent as a plain string.
   */
  @f(a = "my-policies")
  e_2<Page<CheckoutResponse>> getList(@t(a = "page") int page, @t(a = "lastModifiedFrom") String from);

  @f(a = "my-policies/search")
  e_2<Page<CheckoutResponse>> search(@t(a = "nameOrPhone") String nameOrPhone);

  /**
   * Returns d.b_2, not e_2 like the other calls.
   */
  @f(a = "customer")
  b_2<Page<CheckoutResponse.Customer>> findCustomer(@t(a = "nameOrPhone") String nameOrPhone);

}
