/*
 * Sends blocking HTTP GET and form POST requests with OkHttp and returns the body as a string; a
 * failed status or an exception gives a string starting with "ERROR Unexpected:" instead of
 * throwing. JThread_get and thread_get run get on a new thread. The first passes the result to a
 * callback, and the second Base64-encodes it and hands it to SDKWrapper.n7calltojs.
 */
package net;

import android.util.Base64;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.javascript.SDKWrapper;

public class N7Http {

    public interface GetCallBack {
        public void callback(String ret);
    }

    /**
     * Joins entries as key=value pairs separated by "&" in the map's iteration order, using keys
     * and values as given; an empty map gives null, so get uses the bare URL. The callback runs on
     * the worker thread.
     */
    public static void JThread_get(final String url, Map<String, String> map, final GetCallBack cb) {
        String t = "";
        for (Map.Entry<String,String> entry : map.entrySet()) {
            t += entry.getKey() + "=" + entry.getValue() + "&";
        }
        final String pms = t.length()>0 ? t.substring(0, t.length()-1) : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = get(url, pms);
                if (cb != null) cb.callback(ret);
            }
        }).start();
    }


    /**
     * Get请求
     *
     * @param baseurl  请求URL
     * @param pms      查询参数
     */

    public static String get(String baseurl, String pms) {

        // Builds a new client for every call. Success returns the body text; a non-success status
        // closes the response and an exception is caught, and both give "ERROR Unexpected:"
        // followed by the query string, "|" and the response description or exception message.
        OkHttpClient okHttpClient = new OkHttpClient();
        String strRep = "";
        String url = (pms != null && pms.length()>0) ? baseurl + "?" + pms : baseurl;
        SDKWrapper.n7jlog("n7http:url:" + url);
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                strRep = response.body().string();
                return strRep;
            } else {
                strRep = pms + "|" + response.toString();
                response.close();
            }

        } catch (Exception e) {
            strRep = pms + "|" + e.getMessage();
        }
        return "ERROR Unexpected:" + strRep;
    }

    public static String post(String baseurl, String pms) {

        OkHttpClient okHttpClient = new OkHttpClient();
        String strRep = "";
        try {
            FormBody.Builder builder = new FormBody.Builder();
            // pms must be "k=v&k=v"; a null pms or a pair without "=" throws inside the try and
            // becomes an error string, and for "a=b=c" only "b" is sent as the value of a.
            String[] params = pms.split("&");
            for (int i=0; i<params.length; i++) {
                String[] keyValue = params[i].split("=");
                builder.add(keyValue[0], keyValue[1]);
            }
            FormBody body = builder.build();
            Request request = new Request.Builder()
                    .post(body)
                    .url(baseurl)
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                strRep = response.body().string();
                return strRep;
            } else {
                strRep = pms + "|" + response.toString();
                response.close();
            }

        } catch (Exception e) {
            strRep = pms + "|" + e.getMessage();
        }
        return "ERROR Unexpected:" + strRep;
    }


    public static void thread_get(final String url, final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = get(url, data);
                SDKWrapper.n7jlog("response:" + ret);
                // NO_WRAP gives one line without breaks, and getBytes uses the platform default
                // charset; error strings are encoded and sent too.
                SDKWrapper.n7calltojs("N7HttpToJava.java_get_response", Base64.encodeToString(ret.getBytes(), Base64.NO_WRAP));
            }
        }).start();


    }

}
