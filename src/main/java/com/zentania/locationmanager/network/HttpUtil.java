/*
 * Static helpers that send DELETE, GET, POST, PUT and multipart upload requests and report each
 * outcome as a HashMap built by buildResult. Every request method first checks
 * AppUtils.isNetworkAvailable and returns code 600 without sending when there is no network.
 * DELETE, GET, POST and PUT use Apache's DefaultHttpClient, with connect and read timeouts from
 * the shared timeout field. Uploads use the Commons HttpClient PostMethod with a multipart entity.
 * In the four Apache helpers, an IOException, including a timeout, is reported as code 700.
 */
package com.zentania.locationmanager.network;

import android.content.Context;
import android.support.v4.app.AppUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
    /**
     * Timeout in milliseconds. The Apache requests use it for both the connection and the read
     * timeout; uploads use it only as the socket timeout.
     */
    private static int timeout = 8000;
    /**
     * Goes into the "message" entry of every result, whatever the outcome.
     */
    private static String defaultMessage = "DeviceManager";
    /**
     * Log tag used by httpGet to log the response status code.
     */
    private static String logTag = "NetWorkHttpData";

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes the bytes with the platform
     * default charset, not the caller's encoding. Returns null if reading fails, and httpGet then
     * puts that null into "data".
     */
    private static String readStream(InputStream inputStream) {
        int read;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while ((read = inputStream.read(buffer)) != -1)
                outputStream.write(buffer, 0, read);
            inputStream.close();
            return new String(outputStream.toByteArray());
        } catch (IOException e) {
        }
        return null;
    }

    // Result codes: 600 = no network, 700 = request could not be built or sent, otherwise the HTTP status.
    public static HashMap buildResult(int code, String message, String data) {
        HashMap result = new HashMap();
        result.put("code", Integer.valueOf(code));
        result.put("message", message);
        result.put("data", data);
        return result;
    }

    /**
     * Sets the given header on every call. Only a 200 response has its body decoded, using the
     * caller's encoding. Any other status is returned with empty data.
     */
    public static HashMap httpDelete(Context context, String url, String encoding, boolean withToken, String headerName, String headerValue) {
        String result;
        if (!AppUtils.isNetworkAvailable(context)) {
            return buildResult(600, defaultMessage, "");
        }
        HttpDelete httpDelete = new HttpDelete(url);
        httpDelete.setHeader(headerName, headerValue);
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpDelete.setParams(httpParams);
        try {
            HttpResponse httpResp = httpClient.execute(httpDelete);

            if (httpResp.getStatusLine().getStatusCode() == 200) {

                result = EntityUtils.toString(httpResp.getEntity(), encoding);
                Log.d("resultStr", result + "");
                return buildResult(200, defaultMessage, result);
            } else {

                return buildResult(httpResp.getStatusLine().getStatusCode(), defaultMessage, "");
            }
        } catch (IOException e) {
            e.printStackTrace();

            return buildResult(700, defaultMessage, "");
        }

    }

    /**
     * Sends a multipart POST with the files first, then the string fields. Returns 700 without
     * sending when filePath is null or empty, or when one of its files is missing or cannot be
     * opened. postData must be non-null, and each element must be a HashMap with "key" and
     * "value" entries. The response body is never read, so "data" is always "".
     */
    public static HashMap httpUpload(Context context, String url, ArrayList filePath, String encoding, String headerName, String headerValue, ArrayList postData) {
        PostMethod filePost;
        File file;
        if (!AppUtils.isNetworkAvailable(context)) {
            return buildResult(600, defaultMessage, "");
        }
        if (filePath == null || filePath.size() <= 0) {
            return buildResult(700, defaultMessage, "");
        }

        // Files come first in the parts array. Example: with 2 file paths and 1 field, partCount
        // is 3; parts[0] and parts[1] are files, and parts[2] is built from postData.get(0).
        int filePathSize = filePath.size();
        int partCount = filePathSize + postData.size();
        Part[] parts = new Part[partCount];
        for (int i = 0; i < filePathSize; i++) {
            file = new File(filePath.get(i).toString());
            if (file.exists())
                try {
                    // Every file part is sent under the same field name, "uploadedFile".
                    parts[i] = new FilePart("uploadedFile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            if (parts[i] == null)
                return buildResult(700, defaultMessage, "");
        }
        for (int i = filePathSize; i < partCount; i++) {
            HashMap field = (HashMap) postData.get(i - filePathSize);
            parts[i] = new StringPart(field.get("key").toString(), field.get("value").toString());
        }
        filePost = new PostMethod(url);
        // Only a socket read timeout is set here; the connection timeout keeps the library
        // default.
        filePost.getParams().setParameter("http.socket.timeout", timeout);
        filePost.getParams().setContentCharset(encoding);
        filePost.setRequestHeader(headerName, headerValue);
        filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
        HttpClient httpClient = new HttpClient();
        int resultCode = 0;
        try {
            // If executeMethod throws, resultCode stays 0 and the result carries code 0, not 700.
            resultCode = httpClient.executeMethod(filePost);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (200 == resultCode)
            return buildResult(200, defaultMessage, "");
        return buildResult(resultCode, defaultMessage, "");
    }

    /**
     * Appends params as a query string, URL-encoding each value with the caller's encoding and
     * leaving keys as given. params must not be null, since isEmpty is called on it. Example: url
     * "base" with a -> "x y" in UTF-8 builds "base?a=x+y&" before the last character is dropped.
     * Only a 200 body is returned as data, read through readStream; other statuses give empty
     * data.
     */
    public static HashMap httpGet(Context context, String url, Map params, String encoding, boolean withToken, String headerName, String headerValue) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return buildResult(600, defaultMessage, "");
        }
        try {


            StringBuilder urlBuilder = new StringBuilder(url);

            urlBuilder.append("?");
            if ((!params.isEmpty()) && (params.size() > 0)) {
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    urlBuilder.append(entry.getKey().toString() + '=' + URLEncoder.encode(entry.getValue().toString(), encoding) + '&');
                }
            }
            // drops the trailing '&' (or the '?' when there are no parameters)
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(urlBuilder.toString());
            httpGet.setParams(httpParams);
            httpGet.setHeader(headerName, headerValue);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            Log.d(logTag, httpResponse.getStatusLine().getStatusCode() + "");
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = readStream(httpResponse.getEntity().getContent());
                return buildResult(200, defaultMessage, result);
            }
            return buildResult(httpResponse.getStatusLine().getStatusCode(), defaultMessage, "");

        } catch (UnsupportedEncodingException e) {
            // URLEncoder.encode throws this for an unknown encoding name, and it is reported as
            // 700 like other failures.
            return buildResult(700, defaultMessage, "");
        } catch (IOException e) {
        }
        return buildResult(700, defaultMessage, "");
    }

    /**
     * Always sends a JSON Content-Type header, and adds the caller's header only when withToken is
     * true. body is set as a StringEntity in the caller's encoding before any form parameters are
     * applied.
     */
    public static HashMap httpPost(Context context, String url, Map params, String encoding, boolean withToken, String headerName, String headerValue, boolean withBody, String body) {

        if (!AppUtils.isNetworkAvailable(context)) {
            return buildResult(600, defaultMessage, "");
        }

        HttpPost httpPost = new HttpPost(url);

        httpPost.setHeader("Content-Type", "application/json; charset=UTF-8");
        if (withToken)
            httpPost.setHeader(headerName, headerValue);

        try {
            httpPost.setEntity(new StringEntity(body, encoding));
        } catch (UnsupportedEncodingException e) {
            return buildResult(700, defaultMessage, "");
        }

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpPost.setParams(httpParams);

        try {
            List nameValuePairs = new ArrayList();
            if ((!params.isEmpty()) && (params.size() > 0)) {
                Iterator iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    nameValuePairs.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                }
                // form parameters replace the JSON body
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, encoding));
            }

            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // Unlike httpGet and httpPut, the body is decoded as UTF-8 whatever the encoding,
                // and it is returned for non-200 statuses too, so callers can read an error body
                // from "data".
                String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                Log.d("resultStr", result + "");
                return buildResult(200, defaultMessage, result);
            }
            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            return buildResult(httpResponse.getStatusLine().getStatusCode(), defaultMessage, result);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException while sending or reading.
        return buildResult(700, defaultMessage, "");
    }

    /**
     * Unlike httpPost, the caller's header is set on every call, and the JSON body is attached
     * only when withBody is true. A non-empty params map still replaces the body with form data.
     * Only a 200 body is returned, decoded with the caller's encoding.
     */
    public static HashMap httpPut(Context context, String url, Map params, String encoding, boolean withToken, String headerName, String headerValue, boolean withBody, String body) {

        if (!AppUtils.isNetworkAvailable(context))
            return buildResult(600, defaultMessage, "");

        HttpPut httpPut = new HttpPut(url);
        httpPut.setHeader("Content-Type", "application/json; charset=UTF-8");
        httpPut.setHeader(headerName, headerValue);

        if (withBody) {

            try {
                httpPut.setEntity(new StringEntity(body, encoding));
            } catch (UnsupportedEncodingException e) {
                // An unsupported encoding name stops the request here with 700, before anything is
                // sent.
                return buildResult(700, defaultMessage, "");
            }
        }

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpPut.setParams(httpParams);

        try {
            List nameValuePairs = new ArrayList();
            if ((!params.isEmpty()) && (params.size() > 0)) {
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    nameValuePairs.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
                }
                // form parameters replace the JSON body
                httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, encoding));
            }

            HttpResponse httpResponse = httpClient.execute(httpPut);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity(), encoding);
                Log.d("resultStr", result + "");
                return buildResult(200, defaultMessage, result);
            }

            return buildResult(httpResponse.getStatusLine().getStatusCode(), defaultMessage, "");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException while sending or reading.
        return buildResult(700, defaultMessage, "");
    }
}
