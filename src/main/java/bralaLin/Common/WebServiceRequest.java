package bralaLin.Common;

import java.io.ByteArrayOutputStream;

/**
 * A data contract for storing the details for an outgoing web service request.
 *
 */
public class WebServiceRequest
{
    /**
     * A fully-qualified URL for a given REST service.
     */
    public String url;

    /**
     * The REST service endpoint.
     */
    public String endpoint;
    
    /**
     * The name of the function into which parameters are being passed.
     */
    public String method;
    
    /**
     * An XML-formatted collection of parameters to pass to the web service.
     */
    public ByteArrayOutputStream params;

    /**
     * Indicates what type of web service request (e.g., {@code GET} vs. {@code POST}) to submit.
     */
    public RequestType requestType;
    
    /**
     * Indicates the type of {@code HTTP} call to apply when sending the request.
     */
    public static enum RequestType {
        /**
         * A GET sends no body, so params is read only for POST requests.
         */
        GET,
        POST;
    }
    
    /**
     * The pass-through constructor that defines all data contained within the web service request.
     * @param requestUrl The url where the service is hosted.
     * @param requestEndpoint The nickname for the target web service.
     * @param requestMethod The name of the web service method.
     * @param requestParams An XML-formatted collection of parameters to pass to the service.
     * @param requestMethodType Defines how to interpret the web service method.
     */
    public WebServiceRequest(String requestUrl, String requestEndpoint, String requestMethod, ByteArrayOutputStream requestParams, RequestType requestMethodType) {
        // Values are stored as given with no checks; a null requestType is later treated as POST.
        url = requestUrl;
        endpoint = requestEndpoint;
        method = requestMethod;
        params = requestParams;
        requestType = requestMethodType;
    }
}
