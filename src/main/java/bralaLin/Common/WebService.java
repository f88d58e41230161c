package bralaLin.Common;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The {@code WebService} class implements a simple interface for communicating
 * with {@code RESTful} web services.
 */
public class WebService extends AsyncTask<WebServiceRequest, WebServiceResponse, Void>
{
    /**
     * The connection timeout value to use when connecting to the web service, in milliseconds.
     */
    private static final int CONNECTION_TIMEOUT = 10000;

    /**
     * The socket timeout value to use when connecting to a web service, in milliseconds.
     */
    private static final int SOCKET_TIMEOUT = 10000;
    
    /**
     * Stores the destination object for passing back the service result.
     */
    private WebServiceListener<WebServiceResponse> _callback;
    
    /**
     * Stores the client to use for submitting a service call.
     */    
    private DefaultHttpClient _httpClient;

    /**
     * Initializes the {@code WebService} object for invoking a web request.
     * @param callback The destination object for returning a response.
     */
    public WebService(WebServiceListener<WebServiceResponse> callback) {
        // Each task builds its own client, and as an AsyncTask an instance can be executed only
        // once, so a new WebService is needed per request.
        super();

        // Prepare the HTTP connection settings.
        HttpParams httpParameters = new BasicHttpParams();

        // Both limits are 10000 ms, so a silent server is given up on after about 10 s: the first
        // limits opening the connection, the second limits the wait between incoming data.
        HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);

        // Create a new HTTP client.
        _httpClient = new DefaultHttpClient(httpParameters);

        // Hold a reference to the listener.
        _callback = callback;
    }
    
    /**
     * Submit the target request to the web service.
     */
    @Override
    protected Void doInBackground(WebServiceRequest... params) {
        // Only the first request is handled and any further arguments are ignored; an empty
        // argument list throws ArrayIndexOutOfBoundsException here.
        WebServiceRequest request = params[0];

        // Skip the request if the task was cancelled.
        if (!isCancelled()) {
            String result;

            // Perform a GET or POST?
            if (request.requestType == WebServiceRequest.RequestType.GET) {
                // Any type other than GET, including a null requestType, is sent as a POST.
                result = this.WebGet(request.url, request.endpoint, request.method);
            }
            else {
                // A null params stream makes WebInvoke fail inside its try block, so the call
                // yields a null result rather than an exception.
                result = this.WebInvoke(request.url, request.endpoint, request.method, request.params);
            }
            
            // Wrap the result together with the request details.
            WebServiceResponse response = new WebServiceResponse(request.url,
                                                                 request.endpoint,
                                                                 request.method,
                                                                 result);

            // Pass the response back to the UI task for processing.
            publishProgress(response);
        }

        // The response travels through publishProgress, so the return value carries nothing and
        // onPostExecute receives no data.
        return null;
    }

    /**
     * Sends the web service response back to the task owner.
     */
    @Override
    protected void onProgressUpdate(WebServiceResponse... result) {
        // Cancellation is checked again on the UI thread, so a task cancelled after the request
        // finished never reaches the listener.
        if (!isCancelled()) {
            _callback.onWebServiceTaskComplete(result[0]);
        }
    }

    /**
     * Do nothing for this progress.
     */
    protected void onPostExecute(Void... v) {
    }

    /**
     * Calls a web service method with the specified parameters.
     * @param serviceUrl The fully qualified URL of the web endpoint.
     * @param endpoint The name of the endpoint/resource exposing the web service methods.
     * @param methodName The name of the web service method to be invoked.
     * @param streamParams The XML-formatted parameters to pass to the web service.
     * @return The response data as an XML-formatted string.
     */
    public String WebInvoke(String serviceUrl, String endpoint, String methodName, ByteArrayOutputStream streamParams) {
        // Prepare the operation.
        BufferedReader reader = null;
        // A failed call yields null, so callers can tell it from an empty body.
        String instrLine = "";

        try {
            // Set up the HTTP post and parameters.
            HttpPost httpPost = new HttpPost(serviceUrl + "/" + endpoint + "/" + methodName);
            
            httpPost.setHeader("Accept", "text/xml");
            httpPost.setHeader("Content-type", "text/xml");
            
            // Write the request and input parameters.
            StringEntity se = new StringEntity(streamParams.toString("UTF-8"), "UTF-8");
            
            // The parameter bytes are decoded as UTF-8 and the body re-encoded as UTF-8, so the
            // stream must hold UTF-8 text.
            httpPost.setEntity(se);
            
            // Submit the request and retrieve the response.
            HttpResponse response = _httpClient.execute(httpPost);
            // A status outside 2xx is treated as a failure; a response without an entity fails
            // here and yields null.
            requireSuccessStatus(response);
            HttpEntity  responseEntity = response.getEntity();
            
            // Open a reader for the response stream.
            reader = new BufferedReader(new InputStreamReader(responseEntity.getContent()));

            // Loop over all of the input lines and construct the response string.
            StringBuilder stringBuilder = new StringBuilder();

            String instrReadLine;

            // readLine drops line terminators, so "<a>\n<b/>" comes back as "<a><b/>"; the reader
            // decodes with the platform default charset.
            while ((instrReadLine = reader.readLine()) != null) {
                stringBuilder.append(instrReadLine);
            }

            instrLine = stringBuilder.toString();
        }
        catch (Exception ex) {
            // Signal the failure with a null result.
            instrLine = null;
        }
        finally {
            try {
                // The reader is still null when the failure happened before the response stream
                // was opened.
                if (reader != null) {
                    reader.close();
                }
            }
            catch (Exception ex) {
                // A failed close discards the response.
                instrLine = "";
            }
        }

        return instrLine;
    }
    
    /**
     * Throws for a status outside 2xx, so the caller's catch treats the call as failed.
     */
    private static void requireSuccessStatus(HttpResponse response) throws IOException {
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode < 200 || statusCode >= 300) {
            throw new IOException("HTTP status " + statusCode);
        }
    }

    /**
     * Calls a web service method using an HTTP GET request.
     * @param serviceUrl The fully qualified URL of the web endpoint.
     * @param endpoint The name of the endpoint/resource exposing the web service methods.
     * @param methodName The name of the web service method to be invoked.
     * @return The response data as an XML-formatted string.
     */
    public String WebGet(String serviceUrl, String endpoint, String methodName) {
        // Prepare the operation.
        BufferedReader reader = null;
        String instrLine = "";

        // Same URL building and failure handling as WebInvoke: any exception leaves the result
        // null.
        try {
            // Set up the HTTP get request.
            HttpGet httpGet = new HttpGet(serviceUrl + "/" + endpoint + "/" + methodName);
            
            // Submit the request and retrieve the response.
            HttpResponse response = _httpClient.execute(httpGet);
            requireSuccessStatus(response);
            HttpEntity  responseEntity = response.getEntity();
            
            // Open a reader for the response stream.
            reader = new BufferedReader(new InputStreamReader(responseEntity.getContent()));

            // Loop over all of the input lines and construct the response string.
            StringBuilder stringBuilder = new StringBuilder();

            String instrReadLine;

            // Line terminators are dropped here too, so multi-line bodies are joined without
            // separators.
            while ((instrReadLine = reader.readLine()) != null) {
                stringBuilder.append(instrReadLine);
            }

            instrLine = stringBuilder.toString();
        }
        catch (Exception ex) {
            // Signal the failure with a null result.
            instrLine = null;
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (Exception ex) {
                // A failed close discards the response.
                instrLine = "";
            }
        }

        return instrLine;
    }
    /**
     * The {@code WebServiceListener} interface defines a simple listener for passing back a service response.
     */
    public interface WebServiceListener <T>
    {
        /**
         * A target response to be sent to the entity registered to receive responses from the web service.
         * @param response The entity to pass back from the web service request.
         */
        public void onWebServiceTaskComplete(T response);
    }
}
