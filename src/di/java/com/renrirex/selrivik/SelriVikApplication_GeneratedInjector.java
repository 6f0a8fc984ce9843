package com.renrirex.selrivik;

/** Hand-written injector interface of the application (Hilt's generated shape); SingletonC implements it. */
public interface SelriVikApplication_GeneratedInjector {
  void injectSelriVikApplication(SelriVikApplication application);
}
