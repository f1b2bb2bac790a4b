package com.brinora.data.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import listeners.ResponseListener;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiServices for a backend address and runs requests: a reply reaches the listener's
 * onReceiveResult on the main thread, tagged with the caller's request code; a failed request, or
 * an HTTP error status, reaches onReceiveError. A cancelled call reports nothing.
 */
public class RetrofitConnect {
    private static RetrofitConnect instance;
    private final Gson gson = new Gson();
    private final HashMap<String, ApiServices> services = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static synchronized RetrofitConnect getInstance() {
        if (instance == null) {
            instance = new RetrofitConnect();
        }
        return instance;
    }

    public synchronized ApiServices retrofit(String baseUrl) {
        ApiServices service = services.get(baseUrl);
        if (service == null) {
            Handler main = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(new TextConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiServices.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    public <T> void AddToEnqueue(Call<T> call, ResponseListener listener, int requestCode) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    listener.onReceiveResult(requestCode, response);
                } else {
                    listener.onReceiveError(requestCode, "HTTP " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onReceiveError(requestCode, String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /** The reply's body as the given model: a body already of that type as is, text parsed as JSON. */
    public <T> T dataConvertor(Response<?> response, Class<T> type) {
        Object body = response == null ? null : response.body();
        if (body == null) {
            return null;
        }
        if (type.isInstance(body)) {
            return type.cast(body);
        }
        return gson.fromJson(body instanceof String ? (String) body : gson.toJson(body), type);
    }

    /** Replies read as String are kept as their raw text. */
    private static final class TextConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return (Converter<ResponseBody, String>) body -> {
                try {
                    return body.string();
                } finally {
                    body.close();
                }
            };
        }
    }
}
