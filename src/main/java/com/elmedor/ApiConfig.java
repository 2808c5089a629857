/*
 * Retrofit asks HttpCallAdapterFactory about each service method. For an HttpCall return type, the
 * factory reads the type argument as the body type and returns an adapter that wraps every Call in
 * RetrofitHttpCall with one executor. RetrofitHttpCall delegates to the Retrofit Call and only
 * moves enqueue callbacks onto that executor.
 */
package com.elmedor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit set-up shared by the REST clients: the converter for String and primitive bodies,
 * added before Gson, and the call adapter that hands out HttpCall for service methods declaring it.
 * HttpCall answers on the Retrofit's callback executor, else on the main thread, as the callers
 * touch views in their callbacks.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    /**
     * ScalarsConverterFactory converts String, primitive and boxed bodies; converterFactory()
     * returns the same factory.
     */
    public static Converter.Factory create() {
        return ScalarsConverterFactory.create();
    }

    public static Converter.Factory converterFactory() {
        return create();
    }

    public static CallAdapter.Factory callAdapterFactory() {
        return HttpCallAdapterFactory.INSTANCE;
    }

    /**
     * Wraps Retrofit's Call into HttpCall; any other return type is left to other factories.
     */
    static final class HttpCallAdapterFactory extends CallAdapter.Factory {
        /**
         * It holds no state, so one shared instance serves every Retrofit.
         */
        static final HttpCallAdapterFactory INSTANCE = new HttpCallAdapterFactory();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != HttpCall.class) {
                // Returning null tells Retrofit to try the next registered factory.
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                // A raw HttpCall carries no body type, so Retrofit rejects the service method when
                // it builds it.
                throw new IllegalArgumentException("HttpCall return type must be parameterized as HttpCall<Foo>");
            }
            // For HttpCall<ACMSConfigurationDoc> this is ACMSConfigurationDoc, the type that Gson
            // in AcmsService parses; a wildcard such as ? extends Foo yields Foo.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // The executor is chosen once per service method, when Retrofit creates its adapter.
            final Executor callbackExecutor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : new MainThreadExecutor();
            return new CallAdapter<Object, HttpCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public HttpCall<Object> adapt(Call<Object> call) {
                    return new RetrofitHttpCall<>(call, callbackExecutor);
                }
            };
        }
    }

    static final class RetrofitHttpCall<T> implements HttpCall<T> {
        private final Call<T> delegate;
        private final Executor callbackExecutor;

        RetrofitHttpCall(Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public void cancel() {
            // Cancelling an enqueued call makes Retrofit report onFailure, which is relayed
            // through the executor like any other failure.
            delegate.cancel();
        }

        @Override
        public HttpCall<T> clone() {
            // A Retrofit Call runs only once, so the clone gets a fresh delegate but keeps the
            // executor.
            return new RetrofitHttpCall<>(delegate.clone(), callbackExecutor);
        }

        @Override
        public void enqueue(final ResponseCallback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Callbacks receive the wrapper rather than the raw Call, so they can clone or
                    // cancel through HttpCall; non-2xx replies arrive here too, because Retrofit
                    // treats them as responses.
                    callbackExecutor.execute(() -> callback.onResponse(RetrofitHttpCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callbackExecutor.execute(() -> callback.onFailure(RetrofitHttpCall.this, t));
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // This blocks on the caller's thread, with no executor hop.
            return delegate.execute();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
