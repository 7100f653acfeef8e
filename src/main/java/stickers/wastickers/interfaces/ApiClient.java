package stickers.wastickers.interfaces;

import com.google.gson.Gson;

import j.m.c.f_2;
import j.m.c.h_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import k.a0;
import k.o0.a;
import k.w;

import m.b0;
import m.c0;
import m.x;

public final class ApiClient {
    private static ApiInterface apiInterface;
    public static final Companion Companion = new Companion(null);
    private static String baseUrl = "http://www.stickers-api.example/wastickers/index.php/";

    public static final class Companion {
        private Companion() {
        }

        public final ApiInterface getApiInterface() {
            return ApiClient.apiInterface;
        }

        public final String getBaseUrl() {
            return ApiClient.baseUrl;
        }

        // Lazily builds the Retrofit client with a body-logging interceptor and a Gson converter
        public final ApiInterface getClient() {
            if (getApiInterface() == null) {
                a0.a client = new a0.a();
                a interceptor = new a(null, 1);

                k.o0.a.a_2 level = k.o0.a.a_2.BODY;
                h_2.f(level, "<set-?>");
                interceptor.b_3 = level;

                client.c_3.add(interceptor);

                a0 httpClient = new a0(client);
                x platform = x.a;
                List converterFactory = new ArrayList();
                List adapterFactories = new ArrayList();
                String str = getBaseUrl();
                Objects.requireNonNull(str, "baseUrl == null");
                h_2.f(str, "$this$toHttpUrl");
                w.a urlBuilder = new w.a();
                urlBuilder.f(null, str);
                w httpUrl = urlBuilder.c();

                List<String> segments = httpUrl.g;
                if (!"".equals(segments.get(segments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
                }

                Gson gson = new Gson();
                converterFactory.add(new m.h0.a.a(gson));

                Executor executor = platform.b();

                List callAdapters = new ArrayList(adapterFactories);
                callAdapters.addAll(platform.a(executor));

                ArrayList converters = new ArrayList((converterFactory.size() + 1) + platform.d());
                converters.add(new m.a());
                converters.addAll(converterFactory);
                converters.addAll(platform.c());

                List converterFactories = Collections.unmodifiableList(converters);
                List unmodifiableList2 = Collections.unmodifiableList(callAdapters);
                c0 retrofit = new c0(httpClient, httpUrl, converterFactories, unmodifiableList2, executor, false);
                Class<ApiInterface> cls = ApiInterface.class;
                if (!cls.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                if (cls.getInterfaces().length > 0) {
                    throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                }
                if (retrofit.f) {
                    for (Method method : cls.getDeclaredMethods()) {
                        if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                ApiInterface proxy = (ApiInterface) Proxy.newProxyInstance(ApiInterface.class.getClassLoader(), new Class[]{ApiInterface.class}, new b0(retrofit, ApiInterface.class));
                setApiInterface(proxy);
            }
            ApiInterface result = getApiInterface();
            if (result == null) {
                h_2.j();
                throw null;
            }
            return result;
        }

        public final void setApiInterface(ApiInterface interfac) {
            ApiClient.apiInterface = interfac;
        }

        public final void setBaseUrl(String url) {
            h_2.f(url, "<set-?>");
            baseUrl = url;
        }

        public Companion(f_2 marker) {
            this();
        }
    }
}
