package bralaLin.Common;

/**
 * The {@code WebServiceResponse} defines a common data structure for passing back
 * the details of a given {@code WebServiceRequest} request.
 *
 */
public class WebServiceResponse
{
    /**
     * The fully-qualified URL to submit the web service call.
     */
    public String url;

    /**
     * The name of the web service endpoint.
     */
    public String endpoint;
    
    /**
     * The name of the web service function.
     */
    public String method;

    /**
     * The XML-formatted web service response.
     */
    public String response;
    
    /**
     * The pass-through constructor that defines all data contained within the web service response.
     * @param requestUrl The url where the service is hosted.
     * @param requestEndpoint The nickname for the target web service.
     * @param requestMethod The name of the web service method.
     * @param requestResponse The raw response value received from the web call.
     */
    public WebServiceResponse(String requestUrl, String requestEndpoint, String requestMethod, String requestResponse) {
        // The request details are echoed back so a listener shared by several tasks can match each
        // answer to its call; response is null when the call failed.
        url = requestUrl;
        endpoint = requestEndpoint;
        method = requestMethod;
        response = requestResponse;
    }
}
