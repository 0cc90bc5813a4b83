package com.obdetor.fearless.ghana.auth;

import a.a.b_2;
import a.a.c_2;

import com.google.b.f;

import javax.a.a_2;

/**
 * The module is called on every get(). A null service is rejected with the message below rather
 * than handed to callers.
 */
public final class OauthServerModule_ProvidesAuthenticationServiceFactory
    implements b_2<AuthenticationService> {
  private final OauthServerModule module;

  private final a_2<f> gsonProvider;

  public OauthServerModule_ProvidesAuthenticationServiceFactory(
      OauthServerModule module, a_2<f> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthenticationService get() {
    return c_2.a(
        module.providesAuthenticationService(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AuthenticationService> create(
      OauthServerModule module, a_2<f> gsonProvider) {
    return new OauthServerModule_ProvidesAuthenticationServiceFactory(module, gsonProvider);
  }
}
