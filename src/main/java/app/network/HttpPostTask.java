/*
 * Sends an HTTP POST off the main thread as an AsyncTask. The caller sets the URL, body, headers
 * and timeouts before execution, either through configure() or by writing the public fields.
 * doInBackground then opens the connection, writes the body as raw bytes or as text, and reads the
 * reply line by line. Results leave through three hooks: onSuccess gets the reply text,
 * onHttpError gets a message and a non-200 status, and handleError gets each caught exception with
 * its ErrorKind. The connection and body streams live in fields so the finally block can release
 * whichever of them were opened.
 */
package app.network;

import android.os.AsyncTask;

import app.errors.ErrorKind;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

public class HttpPostTask extends AsyncTask<Void, Void, Void> {
  /**
   * Only the Content-Type, Accept and optional charset entries are read when the request is built.
   */
  public HashMap<String, String> headers = new HashMap<>();
  public String url;
  /**
   * A value of 1 sends bodyBytes, and any other value sends bodyText.
   */
  public int bodyType;
  public byte[] bodyBytes;
  public String bodyText;
  public int readTimeout;
  public int connectTimeout;
  public HttpURLConnection connection;
  public DataOutputStream outputStream;
  public OutputStreamWriter writer;

  @Override public Void doInBackground(Void... params) {
    BufferedReader reader = null;
    final int BYTE_ARRAY_BODY = 1;

    try {
      URL url = new URL(this.url);
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", headers.get("Content-Type"));
      connection.setRequestProperty("Accept", headers.get("Accept"));
      connection.setReadTimeout(readTimeout);
      connection.setConnectTimeout(connectTimeout);
      if (headers.containsKey("charset")) {
        connection.setRequestProperty("charset", headers.get("charset"));
      }

      // Text bodies go through an OutputStreamWriter with no charset given, so the platform
      // default charset encodes them.
      if (bodyType == BYTE_ARRAY_BODY) {
        outputStream = new DataOutputStream(connection.getOutputStream());
        outputStream.write(bodyBytes);
        outputStream.flush();
      } else {
        writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(bodyText);
        writer.flush();
      }

      // Any status other than 200 counts as a failure, including other 2xx codes such as 201 or
      // 204, and the reply body is then never read.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        onHttpError("ACS not reachable", connection.getResponseCode());
        return null;
      }

      reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      StringBuilder response = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        // Every line gets a trailing newline, so a reply of "a\r\nb" reaches onSuccess as
        // "a\nb\n".
        response.append(line).append("\n");
      }

      onSuccess(response.toString());
    } catch (ProtocolException e) {
      handleError(e, ErrorKind.PROTOCOL_EXCEPTION);
    } catch (MalformedURLException e) {
      handleError(e, ErrorKind.MALFORMED_URL_EXCEPTION);
    } catch (SocketTimeoutException e) {
      handleError(e, ErrorKind.SOCKET_TIMEOUT_EXCEPTION);
    } catch (IOException exception) {
      handleError(exception, ErrorKind.IO_EXCEPTION);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException exception) {
          // Close failures are reported through the same hook, so handleError can run after
          // onSuccess or more than once in a single call.
          handleError(exception, ErrorKind.IO_EXCEPTION);
        }
      }
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException exception) {
          handleError(exception, ErrorKind.IO_EXCEPTION);
        }
      }
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException exception) {
          handleError(exception, ErrorKind.IO_EXCEPTION);
        }
      }
    }

    return null;
  }

  public void onSuccess(String value) {
    throw null;
  }

  public void onHttpError(String value, int value2) {
    throw null;
  }

  public void handleError(Exception value, ErrorKind value2) {
    throw null;
  }

  /**
   * Prepares a JSON text POST and uses one timeout value, in milliseconds, for both reading and
   * connecting.
   */
  public void configure(String url, String body, int timeout) {
    final int STRING_TEXT_BODY = 2;
    this.url = url;
    this.bodyType = STRING_TEXT_BODY;
    this.readTimeout = timeout;
    // readTimeout was set on the line above, so both timeouts end up equal to timeout.
    this.connectTimeout = readTimeout;
    bodyText = body;
    headers.put("Content-Type", "application/json");
    headers.put("Accept", "application/json");
  }
}
