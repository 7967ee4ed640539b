/*
 * One HTTP request to a translation service: callers set headers and the body on requestBuilder,
 * then execute sends it through a shared OkHttpClient and returns the reply body as text.
 */
package app.syvador.translator;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class ApiRequest {

    private static final OkHttpClient client = new OkHttpClient();

    final Request.Builder requestBuilder;

    ApiRequest(String url) {
        requestBuilder = new Request.Builder().url(url);
    }

    String execute(boolean flag) throws IOException {
        try (Response response = client.newCall(requestBuilder.build()).execute()) {
            return response.body().string();
        }
    }
}
