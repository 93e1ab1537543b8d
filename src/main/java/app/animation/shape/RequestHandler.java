/*
 * Base for request handlers: subclasses parse a request into a Result2, optionally from an
 * existing okhttp Response, and support cancellation.
 */
package app.animation.shape;

import okhttp3.Response;

abstract public class RequestHandler<T> {

  public String tag;
  public ResultCallback2 callback;
  public RequestConfig2 config;

  public abstract Result2<T> parse(Request2<T> request) throws ParseException, ResponseException;

  public abstract Result2<T> parseWithResponse(Request2<T> request, Response response) throws ParseException, ResponseException;

  public abstract void cancel();

}
