package com.brinora.utils;

import static org.junit.Assert.assertEquals;

import androidx.collection.ArrayMap;

import org.junit.Test;

import java.util.Arrays;

/** The backend reads a request's values by the names given to their positions. */
public class WebServiceUrlParametersTest {
    @Test
    public void positionsAreNamedForTheRequestCode() {
        ArrayMap<String, String> params = WebServiceUrlParameters.getInstance()
                .getRetroFitParameters(Arrays.asList("BR1000001", "token", "1", null, "ip", "9", "MATRIID", "", "", "", "1"), 2);
        assertEquals("2", params.get("REQCODE"));
        assertEquals("BR1000001", params.get("ID"));
        assertEquals("token", params.get("SALT"));
        assertEquals("", params.get("APPLICATIONID"));
        assertEquals("MATRIID", params.get("IDTYPE"));
        assertEquals("1", params.get("P11"));
    }

    @Test
    public void aRequestWithoutValuesCarriesItsCode() {
        ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2077);
        assertEquals(1, params.size());
        assertEquals("2077", params.get("REQCODE"));
    }
}
