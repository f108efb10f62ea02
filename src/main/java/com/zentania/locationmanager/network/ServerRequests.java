/*
 * Builds and sends the HTTP calls the app makes to its tracker, friend, message, fence and account
 * endpoints. Each static method gathers query values in a HashMap or a JSON body, picks an ApiUrls
 * endpoint, and returns the HashMap from exactly one HttpUtil call: httpGet, httpPost, httpPut,
 * httpDelete or httpUpload. Most methods build a Basic Authorization value from "api_key:" plus
 * the key held by the ProjectApplication singleton. Login instead uses the user's name and
 * password, while registration and check-code requests send an empty header name and value. Apart
 * from a log tag, the class keeps no state of its own and reads the singleton afresh on every
 * call.
 */
package com.zentania.locationmanager.network;

import android.content.Context;
import android.util.Log;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.StickerDecoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web server request builder
 */
public final class ServerRequests {

    /**
     * Tag for the single debug log line, written in buildLoginRequest; no other method here logs.
     */
    private static String logTag = "GetJsonData";

    /**
     * 携带应用类型参数的请求
     */
    public static HashMap buildAppVersionRequest(Context context) {
        HashMap params = new HashMap();
        // The app type is read from the private "properties" preferences on every call. When
        // "apptype" was never stored, the default 6 is sent, so a fresh install sends appType=6.
        // It is stored as an Integer, unlike the string values most other GET builders use.
        params.put("appType", ProjectApplication.getInstance().getSharedPreferences(
                "properties", Context.MODE_PRIVATE).getInt("apptype",
                6));
        // The header value is "Basic " followed by StickerDecoder.encode of the bytes of
        // "api_key:" plus the current key. The key is fetched from ProjectApplication at call
        // time, so a key replaced there is used by the very next request. Every api-key method
        // below repeats this same construction.
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpGet(context, ApiUrls.appVersionUrl(), params,
                "utf-8", true, "Authorization", authString);
    }

    /**
     * 针对指定设备的请求
     */
    public static HashMap buildDeleteTrackerRequest(Context context, int trackerId) {
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // DELETE calls take no query map; the tracker id travels only inside the URL built by
        // trackerUrl.
        return HttpUtil.httpDelete(context, ApiUrls.trackerUrl(trackerId),
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 获取消息列表请求
     */
    public static HashMap buildMessageListRequest(Context context, int type,
                                                  int count, long endMsgId, boolean hasEndMsg) {
        HashMap params = new HashMap();
        // Each value is turned into a string with "" +, so type 2 and count 20 go out as "2" and
        // "20".
        params.put("type", "" + type);
        params.put("count", "" + count);
        // The first page is requested with hasEndMsg false, which omits endMsgId entirely. With
        // hasEndMsg true the id is sent even when it is 0, so the flag alone decides whether
        // paging starts from a message.
        if (hasEndMsg) {
            params.put("endMsgId", "" + endMsgId);
        }

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context, ApiUrls.messagesUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 分页取得记录的请求
     */
    public static HashMap buildReleaseRecordListRequest(Context context, int num,
                                              int startId, boolean hasstartId) {
        HashMap params = new HashMap();
        // num and startId are put in as Integer objects rather than strings. startId is left out
        // unless hasstartId is true, so startId 0 with the flag false sends only num.
        params.put("num", num);
        if (hasstartId) {
            params.put("startId", startId);
        }
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context,
                ApiUrls.elephantReleaseRecordsUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 取得设备历史定位的请求
     */
    public static HashMap buildLocationHistoryRequest(Context context, int trackerId,
                                                      long startLocationID, String endTime, int num) {
        HashMap params = new HashMap();
        // String concatenation turns a null endTime into the text "null", so that word would be
        // sent rather than the key being dropped.
        params.put("startLocationID", "" + startLocationID);
        params.put("endTime", "" + endTime);
        params.put("num", "" + num);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context,
                ApiUrls.trackerLocationsUrl(trackerId), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 取得更新请求
     */
    public static HashMap buildUpdateProfileRequest(Context context, int type,
                                                    Object value, int trackerId) throws JSONException {
        // This map stays empty and is passed in the map slot of httpPut; all the data goes in the
        // JSON body.
        HashMap header = new HashMap();
        JSONObject jsonObject = new JSONObject();

        // The type code selects which single field the body carries. For example, type 3 with
        // value 60 gives {"weight":60}. A code with no case, such as 10, leaves the object empty,
        // so the body "{}" is sent. Codes 4 and 6 ignore value altogether. The codes differ from
        // buildUserProfileRequest, where 8 is gender and 9 is birthday.
        switch (type) {
            case 1:
                jsonObject.put("name", value);
                break;
            case 2:
                jsonObject.put("height", value);
                break;
            case 3:
                jsonObject.put("weight", value);
                break;
            case 4:

                // The picture comes from ProjectApplication.getTrackerPicBytes, not from value, so
                // it must be stored there before this type is requested. The MIME type is always
                // given as PNG.
                jsonObject
                        .put("stickerMimeType", "image/png");
                jsonObject.put("trackerSticker", StickerDecoder

                        .encode(ProjectApplication.getInstance()
                                .getTrackerPicBytes()));

                break;
            case 5:
                jsonObject.put("interval", value);
                break;
            case 6:

                // Shutdown is requested with the fixed value 1; whatever value holds is not read.
                jsonObject.put("shutDown", 1);

                break;
            case 7: {
                // value must be a String holding a JSON object. It replaces the whole body, so the
                // caller controls every field. Text that is not a JSON object makes the JSONObject
                // constructor throw JSONException out of this method.
                jsonObject = new JSONObject((String) (value));
                break;
            }
            case 8:
                jsonObject.put("birthday", value);
                break;
            case 9:
                jsonObject.put("gender", value);
                break;
            case 28:
                // value must be a HashMap with String entries guardian1 to guardian4. Each entry
                // is checked with isEmpty, so all four keys need non-null values. Empty strings
                // are skipped, so {"guardian1":"a","guardian2":""} adds only guardian1.
                HashMap param = (HashMap) value;
                String guardian1 = (String) param.get("guardian1");
                String guardian2 = (String) param.get("guardian2");
                String guardian3 = (String) param.get("guardian3");
                String guardian4 = (String) param.get("guardian4");
                if (!guardian1.isEmpty()) {
                    jsonObject.put("guardian1", param.get("guardian1"));
                }
                if (!guardian2.isEmpty()) {
                    jsonObject.put("guardian2", param.get("guardian2"));
                }
                if (!guardian3.isEmpty()) {
                    jsonObject.put("guardian3", param.get("guardian3"));
                }
                if (!guardian4.isEmpty()) {
                    jsonObject.put("guardian4", param.get("guardian4"));
                }
                break;
            default:
                break;
        }

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // The body is serialized only after the auth string is built, so any case above that
        // throws stops the method before a request is made.
        String jsonStr = jsonObject.toString();
        // The PUT goes to the same trackerUrl that buildTrackerRequest reads and
        // buildDeleteTrackerRequest deletes.
        return HttpUtil.httpPut(context, ApiUrls.trackerUrl(trackerId), header,
                "UTF-8", true, "Authorization", authString,
                true, jsonStr);

    }

    /**
     * 删除电子围栏的请求
     */
    public static HashMap buildDeleteFenceRequest(Context context, int trackerId,
                                            String electronicFenceId) {
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // toString on a String returns the same text, so the fence id goes into the URL unchanged.
        // A null id throws NullPointerException here before any request is sent.
        return HttpUtil.httpDelete(context,
                ApiUrls.electronicFenceUrl(trackerId,
                        electronicFenceId.toString()), "UTF-8", true,
                "Authorization", authString);

    }

    /**
     * 新增围栏的请求
     */
    public static HashMap buildGeofenceRequest(Context context, int trackerID,
                                               String sn, double latitdue, double longitude, int radius,
                                               String name, int type, String desc) throws JSONException {
        HashMap params = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // All eight fields are always written. org.json's put removes a key when the value is
        // null, so a null sn, name or desc is left out of the body instead of being sent as null.
        jsonObject.put("trackerID", trackerID);
        jsonObject.put("sn", sn);
        jsonObject.put("latitude", latitdue);
        jsonObject.put("longitude", longitude);
        jsonObject.put("radius", radius);
        jsonObject.put("name", name);
        jsonObject.put("type", type);
        jsonObject.put("desc", desc);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // Same URL as buildFenceListRequest: POST with a JSON body creates, and GET with trackerID
        // as a query reads.
        return HttpUtil.httpPost(context, ApiUrls.elephantFenceUrl(), params,
                "UTF-8", true, "Authorization", authString,
                true, jsonObject.toString());

    }

    /**
     * 取得指定日期计步数据的请求
     */
    public static HashMap buildTrackerDayRequest(Context context, int trackerID,
                                                 String specDay, int diffHours) {
        HashMap params = new HashMap();
        // All three values are query parameters stored as Integer or String objects. specDay is
        // passed through exactly as the caller formatted it, with no parsing here.
        params.put("trackerID", trackerID);
        params.put("specDay", specDay);
        params.put("diffHours", diffHours);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context, ApiUrls.stepCountUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 按时间范围取得设备历史定位的请求
     */
    public static HashMap buildTimeRangeRequest(Context context, int trackerId,
                                                String startTime, String endTime, int num) {
        HashMap params = new HashMap();
        // Same endpoint as buildLocationHistoryRequest, but the range is bounded by startTime
        // rather than startLocationID. A null startTime or endTime is sent as the text "null".
        params.put("startTime", "" + startTime);
        params.put("endTime", "" + endTime);
        params.put("num", "" + num);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context,
                ApiUrls.trackerLocationsUrl(trackerId), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 接受朋友的请求
     */
    public static HashMap buildAcceptRequest(Context context, int userId,
                                             boolean isAccept) throws JSONException {
        HashMap header = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // The boolean goes into the body as a JSON true or false, not as a string.
        jsonObject.put("accept", isAccept);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        String jsonStr = jsonObject.toString();
        // userId goes into the URL; the body is {"accept":true} or {"accept":false}.
        return HttpUtil.httpPut(context, ApiUrls.acceptFriendUrl(userId), header,
                "UTF-8", true, "Authorization", authString,
                true, jsonStr);

    }

    /**
     * 取消指定用户共享的请求
     */
    public static HashMap buildCancelShareRequest(Context context, int trackerId,
                                              Integer[] userIds) {

        HashMap header = new HashMap();
        // Arrays.toString prints a JSON-compatible list, so ids {5, 9} give {"userIds":[5, 9]} and
        // an empty array gives {"userIds":[]}. A null array prints "null", which yields
        // {"userIds":null}, the same body that buildCancelAllSharesRequest sends.
        String jsonStr = "{\"userIds\":" + Arrays.toString(userIds) + "}";
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpPut(context, ApiUrls.shareCancelUrl(trackerId),
                header, "UTF-8", true, "Authorization",
                authString, true, jsonStr);

    }

    /**
     * 注销请求
     */
    public static HashMap buildLogoutRequest(Context context,
                                                  String deviceToken) {
        HashMap params = new HashMap();
        // The device token is sent as a query value; a null token is stored in the map as null.
        params.put("deviceToken", deviceToken);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context, ApiUrls.logoutUrl(), params,
                "utf-8", true, "Authorization", authString);

    }

    /**
     * 请求发送验证码
     */
    public static HashMap buildSendCheckCodeRequest(Context context,
                                                String phoneNumber, int mode) throws JSONException {
        // No Authorization is sent: the boolean passed to httpPost is false and the header name
        // and value are empty strings, the same as in buildRegisterRequest.
        HashMap headerParams = new HashMap();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName", phoneNumber);
        // The device token comes from ProjectApplication rather than from a parameter, while mode
        // is passed through from the caller unchanged.
        jsonObject.put("deviceToken", ProjectApplication.getInstance().getDeviceToken());
        jsonObject.put("mode", mode);
        String jsonStr = jsonObject.toString();
        return HttpUtil.httpPost(context, ApiUrls.registerCodeUrl(),
                headerParams, "UTF-8", false, "", "", true, jsonStr);

    }

    /**
     * 按名称和UUID添加设备的请求
     */
    public static HashMap buildAddTrackerByUuidRequest(Context context,
                                               String trackerName, String uuId)
            throws UnsupportedEncodingException, JSONException {
        HashMap params = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // Encoding to UTF-8 and decoding back returns the same text for any string without
        // unpaired surrogates. That round trip is where the declared UnsupportedEncodingException
        // comes from.
        jsonObject.put("name",
                new String((trackerName).getBytes("UTF-8"),
                        "UTF-8"));
        jsonObject.put("uuid", uuId);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpPost(context, ApiUrls.elephantTrackersUrl(),
                params, "UTF-8", true, "Authorization",
                authString, true, jsonObject.toString());

    }

    /**
     * 使用用户名和密码登录的请求
     */
    public static HashMap buildLoginRequest(Context context,
                                                   String deviceToken, String userName, String password) {
        HashMap params = new HashMap();
        // type, busiType and version are fixed values sent on every login; only the device token
        // varies between calls.
        params.put("type", "androidnew");
        params.put("deviceToken", deviceToken);
        // The device token is written to the debug log under logTag before the request is made.
        Log.d(logTag, deviceToken);
        params.put("busiType", 2);
        params.put("version", "1.1");

        // Login is the only method that signs the header with the user's own name and password
        // instead of the api key. A name containing ":" would shift where the colon split falls.
        String authString = "Basic "
                + StickerDecoder.encode(new String(userName + ":" + password)
                .getBytes());

        return HttpUtil.httpGet(context, ApiUrls.loginUrl(), params,
                "utf-8", true, "Authorization", authString);

    }

    /**
     * 绑定设备的请求
     */
    public static HashMap buildBindTrackerRequest(Context context, String name,
                                                  String phoneNumber, String serialNumber, String bindMode)
            throws JSONException {
        HashMap params = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // trackerType is always "tracker". bindMode, name, phoneNumber and serialNumber are copied
        // in from the caller, and the body is posted to androidTrackersUrl.
        jsonObject.put("bindMode", bindMode);
        jsonObject.put("name", name);
        jsonObject.put("trackerType", "tracker");
        jsonObject.put("phoneNumber", phoneNumber);
        jsonObject.put("serialNumber", serialNumber);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpPost(context, ApiUrls.androidTrackersUrl(), params,
                "UTF-8", true, "Authorization", authString,
                true, jsonObject.toString());
    }

    /**
     * 上传走失记录的请求
     */
    public static HashMap buildLostRecordUploadRequest(Context context, String title,
                                             String beaconId, String beaconName, String logUrl, String note,
                                             String lostTime, String lostLocation, boolean showName,
                                             boolean showLabels, ArrayList filesList)
            throws UnsupportedEncodingException {
        HashMap params = new HashMap();
        // Form fields are collected in paramsList as maps holding "key" and "value", added in a
        // fixed order and handed to httpUpload with filesList. The map built just above is not
        // passed on.
        ArrayList paramsList = new ArrayList();
        HashMap uuidParam = new HashMap();
        uuidParam.put("key", "title");
        // Free-text fields (title, name, feature, lostLocation) have their UTF-8 bytes run through
        // StickerDecoder.encode, while beaconId, link and lostTime are sent as given. Any null
        // text argument throws NullPointerException at its getBytes call.
        uuidParam.put("value",
                StickerDecoder.encode(title.getBytes("UTF-8")));
        paramsList.add(uuidParam);
        HashMap uuIdParam = new HashMap();
        uuIdParam.put("key", "beaconId");
        uuIdParam.put("value", beaconId);
        paramsList.add(uuIdParam);

        HashMap beaconNameParam = new HashMap();
        // The field keys differ from the parameter names: beaconName is sent as "name", logUrl as
        // "link", note as "feature" and showLabels as "showLink".
        beaconNameParam.put("key", "name");
        beaconNameParam.put("value",
                StickerDecoder.encode(beaconName.getBytes("UTF-8")));
        paramsList.add(beaconNameParam);

        HashMap logUrlParam = new HashMap();
        logUrlParam.put("key", "link");
        logUrlParam.put("value", logUrl);
        paramsList.add(logUrlParam);

        HashMap noteParam = new HashMap();
        noteParam.put("key", "feature");
        noteParam.put("value",
                StickerDecoder.encode(note.getBytes("UTF-8")));
        paramsList.add(noteParam);

        HashMap logTimeParams = new HashMap();
        logTimeParams.put("key", "lostTime");
        logTimeParams.put("value", lostTime);
        paramsList.add(logTimeParams);

        HashMap logLocationParams = new HashMap();
        logLocationParams.put("key", "lostLocation");
        logLocationParams.put("value",
                StickerDecoder.encode(lostLocation.getBytes("UTF-8")));
        paramsList.add(logLocationParams);

        HashMap showNameParams = new HashMap();
        showNameParams.put("key", "showName");
        // showName and showLabels are stored as Boolean objects rather than encoded text, unlike
        // the string fields above.
        showNameParams.put("value", showName);
        paramsList.add(showNameParams);

        HashMap showLabelsParams = new HashMap();
        showLabelsParams.put("key", "showLink");
        showLabelsParams.put("value", showLabels);
        paramsList.add(showLabelsParams);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpUpload(context, ApiUrls.lostRecordsAltUrl(),
                filesList, "UTF-8", "Authorization",
                authString, paramsList);

    }

    /**
     * 重置密码的请求
     */
    public static HashMap buildResetPasswordRequest(Context context, String userName,
                                            String passWord, String authCode, boolean isRegister)
            throws JSONException {
        HashMap params = new HashMap();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName", userName);
        // password is added only when isRegister is true. With it false, the body is just
        // {"userName":...,"checkCode":...}. checkCode is always sent.
        if (isRegister) {
            jsonObject.put("password", passWord);
        }

        jsonObject.put("checkCode", authCode);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        // The boolean passed to httpPost here is false even though an Authorization header with
        // the api key is supplied, unlike the other api-key POSTs, which pass true.
        return HttpUtil.httpPost(context, ApiUrls.resetPasswordUrl(), params,
                "UTF-8", false, "Authorization",
                authString, true, jsonObject.toString());
    }

    /**
     * 批量查询请求
     */
    public static HashMap buildReleaseBatchQueryRequest(Context context, JSONArray uuIdsList) {
        HashMap params = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        // The body is the array text itself, for example ["a","b"], not an object wrapping it.
        return HttpUtil.httpPost(context, ApiUrls.releaseBatchQueryUrl(),
                params, "UTF-8", true, "Authorization",
                authString, true, uuIdsList.toString());
    }

    /**
     * 以JSON更新设备信息的请求
     */
    public static HashMap buildUpdateTrackerRequest(Context context,
                                           JSONObject jsonObject, int trackerId) {
        HashMap header = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // The caller's object is serialized as-is. This uses the same URL and PUT as
        // buildUpdateProfileRequest, but without that method's type mapping.
        String jsonStr = jsonObject.toString();
        return HttpUtil.httpPut(context, ApiUrls.trackerUrl(trackerId), header,
                "UTF-8", true, "Authorization", authString,
                true, jsonStr);

    }

    /**
     * 取得当前用户信息的请求
     */
    public static HashMap buildCurrentUserRequest(Context context,
                                                     boolean isMark) {
        HashMap params = new HashMap();
        // isMark becomes the string "true" or "false" for includeSticker.
        params.put("includeSticker", "" + isMark);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpGet(context, ApiUrls.currentUserUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 删除消息的请求
     */
    public static HashMap buildDeleteMessagesRequest(Context context, Integer[] idArr) {
        HashMap params = new HashMap();
        // Same array-to-JSON rule as buildCancelShareRequest, under the key idArr. The deletion is
        // sent as a PUT with a body rather than an HTTP DELETE.
        String jsonStr = "{\"idArr\":" + Arrays.toString(idArr) + "}";
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpPut(context, ApiUrls.deleteMessagesUrl(), params,
                "UTF-8", true, "Authorization", authString,
                true, jsonStr);

    }

    /**
     * 共享设备给指定用户的请求
     */
    public static HashMap buildShareTrackerRequest(Context context,
                                                    Integer[] userIds, Integer trackerId) {
        HashMap params = new HashMap();
        // Same array rule as buildCancelShareRequest, on the share URL instead of the cancel URL.
        String jsonStr = "{\"userIds\":" + Arrays.toString(userIds)
                + "}";
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        // intValue unboxes the id, so a null trackerId throws NullPointerException here before any
        // request.
        return HttpUtil.httpPut(context, ApiUrls.trackerShareUrl(trackerId.intValue()),
                params, "UTF-8", true, "Authorization",
                authString, true, jsonStr);

    }

    /**
     * 取得好友列表的请求
     */
    public static HashMap buildFriendListRequest(Context context) {

        HashMap params = new HashMap();
        // Both values are fixed: stickers are never requested and mode is always 1. They are
        // stored as Boolean and Integer objects.
        params.put("includeSticker", false);
        params.put("mode", 1);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpGet(context, ApiUrls.friendsUrl(), params,
                "utf-8", true, "Authorization", authString);

    }

    /**
     * 取得设备信息的请求
     */
    public static HashMap buildTrackerRequest(Context context, int trackerId) {
        // The map is empty; the tracker is identified only by the id in the URL.
        HashMap header = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // trackerUrl serves GET here, PUT in the tracker updates and DELETE in buildDeleteTrackerRequest.
        return HttpUtil.httpGet(context, ApiUrls.trackerUrl(trackerId),
                header, "UTF-8", true, "Authorization",
                authString);

    }

    /**
     * 取得走失记录的请求
     */
    public static HashMap buildLostRecordListRequest(Context context, int num,
                                                 int startId, boolean hasstartId) {
        HashMap params = new HashMap();
        params.put("num", num);
        // Same paging rule as buildReleaseRecordListRequest: startId is sent only when hasstartId is true.
        if (hasstartId) {
            params.put("startId", startId);
        }
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpGet(context, ApiUrls.lostRecordsUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 更新当前用户信息的请求
     */
    public static HashMap buildUserProfileRequest(Context context, int type,
                                                  String value) throws JSONException {
        HashMap header = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // Like buildUpdateProfileRequest, one type code maps to one body field. Here 8 is gender
        // and 9 is birthday, the reverse of the tracker method. An unknown code such as 12 sends
        // "{}".
        switch (type) {
            case 1:
                jsonObject.put("nickName", value);
                break;
            case 2:
                jsonObject.put("phoneNumber", value);
                break;
            case 3:
                jsonObject.put("email", value);
                break;
            case 4:
                jsonObject.put("address", value);
                break;
            case 5:
                // The picture comes from ProjectApplication.getUserPicBytes, so value is ignored
                // for this type and the picture must be stored there first.
                jsonObject.put("stickerMimeType", "image/png");
                jsonObject.put("clientSticker", StickerDecoder

                        .encode(ProjectApplication.getInstance()
                                .getUserPicBytes()));
                break;
            case 6:
                jsonObject.put("password", value);
                break;
            case 7:
                // value must be a complete JSON object text. It replaces the body wholesale, and
                // malformed text throws JSONException.
                jsonObject = new JSONObject((value));
                break;
            case 8:
                jsonObject.put("gender", value);
                break;
            case 9:
                jsonObject.put("birthday", value);

                break;
            case 10:
                jsonObject.put("height", value);
                break;
            case 11:
                jsonObject.put("weight", value);
                break;
            default:
                break;
        }

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        String jsonStr = jsonObject.toString();

        // The target is always the current user's URL, so no id is passed; the Authorization value
        // identifies whose profile changes.
        return HttpUtil.httpPut(context, ApiUrls.currentUserInfoUrl(),
                header, "UTF-8", true, "Authorization",
                authString, true, jsonStr);

    }

    /**
     * 按UUID取得设备的请求
     */
    public static HashMap buildTrackerByUuidRequest(Context context, String uuId) {
        HashMap header = new HashMap();

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // The UUID is put into the URL by trackerByUuidUrl; no query values are added.
        return HttpUtil.httpGet(context, ApiUrls.trackerByUuidUrl(uuId),
                header, "UTF-8", true, "Authorization",
                authString);
    }

    /**
     * 获取加好友请求
     */
    public static HashMap buildFriendRequest(Context context, String userName,
                                             String verifyInfo) throws JSONException {
        HashMap header = new HashMap();

        JSONObject jsonObject = new JSONObject();
        // The friend is named by user name, not by id, and the verification text goes along in the
        // same body. The request is a PUT to the friends-list URL.
        jsonObject.put("friendUserName", userName);
        jsonObject.put("verifyInfo", verifyInfo);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        return HttpUtil.httpPut(context, ApiUrls.friendsListUrl(), header,
                "UTF-8", true, "Authorization", authString,
                true, jsonObject.toString());

    }

    /**
     * 获得注册请求
     */
    public static HashMap buildRegisterRequest(Context context,
                                               String userName, String passWord, String authCode)
            throws JSONException {
        HashMap params = new HashMap();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName", userName);
        jsonObject.put("password", passWord);
        jsonObject.put("checkCode", authCode);
        // Registration sends no Authorization: the flag is false and the header name and value are
        // empty.
        return HttpUtil.httpPost(context, ApiUrls.usersUrl(), params,
                "UTF-8", false, "", "", true,
                jsonObject.toString());
    }

    /**
     * 取得设备列表的请求
     */
    public static HashMap buildTrackerListRequest(Context context,
                                                   boolean isMark) {

        HashMap params = new HashMap();
        // The value is always the string "false", so the list is fetched without stickers.
        params.put("includeSticker", new StringBuilder(String.valueOf(false))
                .toString());

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpGet(context, ApiUrls.trackersUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 取得信标列表的请求
     */
    public static HashMap buildBeaconListRequest(Context context) {
        HashMap params = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        // No query values are sent; the Authorization value alone scopes the list.
        return HttpUtil.httpGet(context, ApiUrls.beaconsUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 取得设备定位的请求
     */
    public static HashMap buildTrackerLocationRequest(Context context, int id) {
        HashMap params = new HashMap();

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // Same URL as the history queries but with no paging or time values, so the server's
        // defaults for that URL apply.
        return HttpUtil.httpGet(context, ApiUrls.trackerLocationsUrl(id),
                params, "UTF-8", true, "Authorization",
                authString);

    }

    /**
     * 添加信标的请求
     */
    public static HashMap buildAddBeaconRequest(Context context,
                                                   String name, String code, String trackerId) throws JSONException {
        HashMap header = new HashMap();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("code", code);
        // trackerId is a String here and goes into the body as JSON text, whereas most other
        // methods take an int id.
        jsonObject.put("trackerId", trackerId);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        // Same URL as buildBeaconListRequest: POST adds, and GET lists.
        return HttpUtil.httpPost(context, ApiUrls.beaconsUrl(),
                header, "UTF-8", true, "Authorization",
                authString, true, jsonObject.toString());
    }

    /**
     * 取得UUID列表的请求
     */
    public static HashMap buildUuidListRequest(Context context) {
        HashMap params = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // Plain authenticated GET with an empty query map.
        return HttpUtil.httpGet(context, ApiUrls.uuidsUrl(), params,
                "UTF-8", true, "Authorization", authString);
    }

    /**
     * 删除好友的请求
     */
    public static HashMap buildDeleteFriendRequest(Context context, int friendId) {

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // The friend id is put into the URL; as with the other deletes, no body or query values
        // are sent.
        return HttpUtil.httpDelete(context, ApiUrls.friendUrl(friendId),
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 取得设备围栏的请求
     */
    public static HashMap buildFenceListRequest(Context context, int trackerID) {
        HashMap params = new HashMap();
        // The id goes out as a trackerID query value on the fence URL that buildGeofenceRequest
        // posts to.
        params.put("trackerID", trackerID);
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        return HttpUtil.httpGet(context, ApiUrls.elephantFenceUrl(), params,
                "UTF-8", true, "Authorization", authString);

    }

    /**
     * 标记消息已读的请求
     */
    public static HashMap buildReadMessageRequest(Context context, int msgId) {
        HashMap header = new HashMap();
        // The object stays empty, so the body text is "{}". The boolean just before the body is
        // false here, unlike every other httpPut in this class.
        JSONObject jsonObject = new JSONObject();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());
        String jsonStr = jsonObject.toString();
        // msgId is widened to long to match readMessageUrl; the message is identified only by the
        // URL.
        return HttpUtil.httpPut(context, ApiUrls.readMessageUrl((long) msgId),
                header, "UTF-8", true, "Authorization",
                authString, false, jsonStr);

    }

    /**
     * 取得记录列表的请求
     */
    public static HashMap buildReleaseRecordRequest(Context context, int num) {
        HashMap params = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // The page size goes into the URL through releaseRecordsUrl rather than as a query value.
        return HttpUtil.httpGet(context, ApiUrls.releaseRecordsUrl(num),
                params, "UTF-8", true, "Authorization",
                authString);

    }

    /**
     * 取得好友设备的请求
     */
    public static HashMap buildFriendTrackersRequest(Context context, int userId) {
        HashMap params = new HashMap();
        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        // userId is handed to friendTrackersUrl; no query values are sent.
        return HttpUtil.httpGet(context, ApiUrls.friendTrackersUrl(userId),
                params, "UTF-8", true, "Authorization",
                authString);
    }

    /**
     * 取消全部共享的请求
     */
    public static HashMap buildCancelAllSharesRequest(Context context, int trackerId)
            throws JSONException {
        HashMap header = new HashMap();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.NULL is needed because put with a plain null would remove the key. This way
        // the body is {"userIds":null} rather than "{}", sent to the same cancel URL as
        // buildCancelShareRequest.
        jsonObject.put("userIds", JSONObject.NULL);

        String authString = "Basic "
                + StickerDecoder.encode(new String("api_key:"
                + ProjectApplication.getInstance().getApiKey()).getBytes());

        String jsonStr = jsonObject.toString();
        return HttpUtil.httpPut(context, ApiUrls.shareCancelUrl(trackerId),
                header, "UTF-8", true, "Authorization",
                authString, true, jsonStr);
    }

}
