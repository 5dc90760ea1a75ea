/*
 * Injector that fills ExampleActivity.pageUrl from the launching intent's "url" extra. The target
 * passed to inject must be an ExampleActivity or the cast throws.
 */
package com.pelrito.meet.biz.customerservice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

public class ExampleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    Router.getInstance().getClass();
    serializationService = (SerializationService) Router.navigation(SerializationService.class);
    ExampleActivity substitute = (ExampleActivity)target;
    // If the intent has no "url" extra, getStringExtra returns null and pageUrl becomes null.
    substitute.pageUrl = substitute.getIntent().getStringExtra("url");
  }
}
