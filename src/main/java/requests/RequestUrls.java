package requests;

import com.brinora.utils.UrlGenerator;

import java.util.List;

/** The post path of a service for a request whose values are sent as form fields. */
public final class RequestUrls {
    private RequestUrls() {
    }

    public static String build(List<String> values, int service) {
        return UrlGenerator.getRetrofitRequestUrlForPost(service);
    }
}
