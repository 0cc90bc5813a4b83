package com.obdetor.fearless.ghana.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Utilities for extracting user-friendly error messages from the
 * server.
 */
public class NetworkUtil {

  private static final Logger logger = new Logger(NetworkUtil.class);

  public static String errorMessage(Throwable throwable) {
    String errorMessage = null;
    if (throwable instanceof HttpException) {
      errorMessage = errorMessage(((HttpException) throwable).response());
    }

    // Falls back to the throwable's own message when the HttpException carried no usable text. The result can
    // still be null.
    if (StringUtils.isEmptyOrWhitespace(errorMessage)) {
      errorMessage = throwable.getMessage();
    }

    return errorMessage;
  }

  public static String errorMessage(Response<?> response) {
    // Returns null for a null response, or when reading the body throws. The failure is logged,
    // not rethrown.
    if (response == null) {
      return null;
    }
    try {
      return extractErrorMessage(response);
    } catch (IOException e) {
      logger.error("Error extracting response", e);
      return null;
    }
  }

  /**
   * Extracts error message from http response
   */
  public static String extractErrorMessage(Response<?> response) throws IOException {
    ResponseBody body = response.errorBody();
    String errorMessage = null;

    // Only a non-null body with isSuccessful() false is parsed. Otherwise the method returns null, so callers
    // can tell "no error body" (null) from "body without a readable message" ("").
    if (body != null && !response.isSuccessful()) {
      String errorBody = body.string();
      try {
        // get the error message from the response depending
        // on the response code
        if (response.code() == 422) {
          errorMessage = extractValidationErrors(errorBody);
        } else {
          errorMessage = extractMessage(errorBody);
        }
      } catch (Exception e) {
        // Any failure while parsing is logged with the raw body and leaves errorMessage null.
        Timber.d(e, "Unable to extract error. %s", errorBody);
      }

      if(errorMessage==null) {
        return "";
      }

      return errorMessage;
    }

    return null;
  }

  private static String extractMessage(String errorBody) {
    Type type = new TypeToken<Map<String, String>>() {
    }.getType();
    Gson gson = new Gson();
    Map<String, String> errorResponse = gson.fromJson(errorBody, type);

    // Keys are tried in this order. The first one present wins, even if its value is null.
    String[] messageKeys = {"message", "error_description", "error"};
    for (String messageKey : messageKeys) {
      if (errorResponse.containsKey(messageKey)) {
        return errorResponse.get(messageKey);
      }
    }

    return null;
  }

  /**
   * Example: {"global":["Too short","Too weak"],"email":["taken"]} gives "Too short. Too
   * weak\n[email]taken". Line order follows the map's key order.
   */
  private static String extractValidationErrors(String errorBody) {
    // parse error body as json
    Type type = new TypeToken<Map<String, List<String>>>() {
    }.getType();
    Gson gson = new Gson();
    Map<String, List<String>> errorResponse = gson.fromJson(errorBody, type);

    // combine all validation errors into one string
    StringBuilder errorMessage = new StringBuilder();
    boolean first = true;
    for (String key : errorResponse.keySet()) {
      if (first) {
        first = false;
      } else {
        errorMessage.append("\n");
      }

      // The "global" key gets no [key] prefix.
      if (!"global".equals(key)) {
        errorMessage.append("[").append(key).append("]");
      }

      // A key mapped to null would make join throw, and extractErrorMessage catches that.
      errorMessage.append(join(errorResponse.get(key), ". "));
    }
    return errorMessage.toString();
  }

  /**
   * Return a string that is at the join of
   * elements in objects
   */
  public static String join(Iterable<?> objects, String delim) {
    // Empty input gives "", and null elements print as "null". Example: ["a","b"] with ". " gives
    // "a. b".
    StringBuilder builder = new StringBuilder();
    Iterator<?> iterator = objects.iterator();
    if (iterator.hasNext()) {
      builder.append(iterator.next());
      while (iterator.hasNext()) {
        builder.append(delim).append(iterator.next());
      }
    }
    return builder.toString();
  }

  public static String toJSON(Object object) {
    Gson gson = new Gson();
    return gson.toJson(object);
  }

  public static boolean isInternetAvailable(Context context) {
    ConnectivityManager connectivityManager
            = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }

    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // A connection that is still being set up counts as available.
    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
      return true;
    }

    return false;
  }

  public static boolean isNetworkError(Throwable e) {
    return e instanceof IOException;
  }

  public static boolean isAuthenticationError(Throwable e) {
    int errorCode = getErrorCode(e);
    // Both 400 and 401 count as authentication failures.
    return errorCode == 400 || errorCode == 401;
  }

  public static boolean isValidationError(Throwable e) {
    return getErrorCode(e) == 422;
  }

  public static boolean isDebugError(Throwable e) {
    return isNetworkError(e) ||
            isAuthenticationError(e) ||
            isValidationError(e) ||
            e instanceof SQLiteDatabaseLockedException;
  }

  private static int getErrorCode(Throwable e) {
    if (e instanceof HttpException) {
      return ((HttpException) e).code();
    }

    if (e instanceof NetworkError) {
      return ((NetworkError) e).getResponseCode();
    }

    // 0 means no code is known, so none of the code checks match.
    return 0;
  }

  /**
   * Only an HttpException is wrapped. The NetworkError keeps its code(), the extracted message, and the
   * original as cause. Anything else is returned unchanged.
   */
  public static Throwable remapError(Throwable e) {
    if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      return new NetworkError(httpException.code(), NetworkUtil.errorMessage(e), e);
    }
    return e;
  }
}
