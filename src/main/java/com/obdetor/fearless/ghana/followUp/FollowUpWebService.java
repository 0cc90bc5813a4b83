package com.obdetor.fearless.ghana.followUp;

import b.a.i;

import com.obdetor.fearless.ghana.network.Page;

import d.c.a_2;
import d.c.f;
import d.c.o;
import d.c.p;
import d.c.s;
import d.c.u;

import java.util.Map;

/**
 * Paths are relative. The {id} segment in the update path is filled from externalId.
 */
public interface FollowUpWebService {

  @f(a = "follow-up/agent")
  i<Page<FollowUpDetails>> list(@u Map<String, String> fields);

  @p(a = "follow-up/{id}")
  i<FollowUpDetails> update(@s(a = "id") long externalId, @a_2 FollowUpDetails details);

  @o(a = "follow-up")
  i<FollowUpDetails> create(@a_2 FollowUpDetails details);
}
