/*
 * Base for page widgets that load their content from a web service and report to the hosting
 * activity. Subclasses store their endpoint, service class and widget data through the setters,
 * then call one of the getItemsInfoAsync overloads. Each overload sends a request to the
 * configured service address with this fragment as listener. When the reply arrives,
 * onWebServiceTaskComplete makes the view visible and passes the result to the subclass's
 * onItemsInfoAsyncComplete. Until then the view stays gone, unless the subclass set the
 * always-visible flag before onActivityCreated.
 */
package bralaLin.Widgets;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.types.digiglass.core.GetFlexPageResponse;

import java.util.HashMap;

public abstract class BaseWidgetFragment extends Fragment implements WebServiceAsync.WebServiceListener<WebServiceResponse> {

	private String mFragmentNameKey;
	private String mEndPoint;	
	private String mServiceClass;
	private boolean mShowHeader;
	private boolean mAlwaysVisible = false;
	private GetFlexPageResponse.Widget mWidgetData;
	private WidgetFragmentListener mWidgetFragmentListener;
	
	public interface WidgetFragmentListener {

		public void removeWidgetFragment(String fragmentNameKey);
		public void dataWidgetLoadingFinished(boolean success);
	}
	
	protected void getItemsInfoAsync(String params) {
		
		WebServiceAsync webservice = new WebServiceAsync(this);

    	WebServiceRequest webServiceRequest = new WebServiceRequest(
    		Settings.getInstance().getServiceAddress(), 
    		this.getServiceClass(), 
    		this.getEndPoint(), 
    		params);

    	webservice.execute(new WebServiceRequest[]{webServiceRequest});
	}
	
	/**
	 * The three overloads differ only in which of endpoint and service class come from the stored
	 * fields and which come from the arguments.
	 */
	protected void getItemsInfoAsync(String params, String endpoint) {
		
		WebServiceAsync webservice = new WebServiceAsync(this);

    	WebServiceRequest webServiceRequest = new WebServiceRequest(
    		Settings.getInstance().getServiceAddress(),     		   
    		this.getServiceClass(), 
    		endpoint, 
    		params);

    	webservice.execute(new WebServiceRequest[]{webServiceRequest});
	}
	
	protected void getItemsInfoAsync(String params, String endpoint, String serviceclass) {
		
		WebServiceAsync webservice = new WebServiceAsync(this);

    	WebServiceRequest webServiceRequest = new WebServiceRequest(
    		Settings.getInstance().getServiceAddress(), 
    		serviceclass, 
    		endpoint, 
    		params);

    	webservice.execute(new WebServiceRequest[]{webServiceRequest});
	}

	protected abstract void getItemsInfoAsync();
	protected abstract void onItemsInfoAsyncComplete(WebServiceResponse result);
	protected abstract void showHeader(boolean show);

	@Override
	public void onAttach(Activity activity) {
	
		super.onAttach(activity);
		try {
			
			// The host activity must implement WidgetFragmentListener. Any other activity fails
			// the attach with a ClassCastException naming it.
			setWidgetFragmentListener((WidgetFragmentListener)activity);
		}
		catch(ClassCastException ex) {
			
			throw new ClassCastException(activity.toString() + " must implement WidgetFragmentListener");
		}
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// Widgets start hidden unless marked always visible. A completed request shows them in
		// onWebServiceTaskComplete.
		setWidgetVisible(this.mAlwaysVisible);
	}
	
	public void setWidgetVisible(boolean visible) {
		
		// Goes through getView, so it must only be called once onCreateView has returned a view.
		if(visible)
			this.getView().setVisibility(View.VISIBLE);
		else
			this.getView().setVisibility(View.GONE);
	}

	public GetFlexPageResponse.Widget getWidgetData() {
		return mWidgetData;
	}

	public void setWidgetData(GetFlexPageResponse.Widget _widgetData) {
		mWidgetData = _widgetData;
	}
	
	/**
	 * Reads from the widget data, so setWidgetData must have been called first.
	 */
	public HashMap<String, String> getDataInfo() {
		return mWidgetData.getDataInfo();
	}
	
	public WidgetFragmentListener getWidgetFragmentListener() {
		return mWidgetFragmentListener;
	}

	public void setWidgetFragmentListener(WidgetFragmentListener _widgetFragmentListener) {
		mWidgetFragmentListener = _widgetFragmentListener;
	}
	
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		
		// Replies that arrive after the fragment is detached, or after its view is gone, are
		// dropped. This lets subclasses touch their views in onItemsInfoAsyncComplete without
		// checking. An IllegalStateException from that work is printed rather than thrown.
		if(!this.isDetached()) {
			
			try {
				
				if (this != null && getView() != null) {
					
					this.getView().setVisibility(View.VISIBLE);
					this.onItemsInfoAsyncComplete(result);
				}
			} 
			catch (IllegalStateException ex) {
				
				ex.printStackTrace();
			}
		}
	}

	public String getFragmentNameKey() {
		return mFragmentNameKey;
	}

	public void setFragmentNameKey(String _fragmentNameKey) {
		mFragmentNameKey = _fragmentNameKey;
	}

	public String getEndPoint() {
		return mEndPoint;
	}

	public void setEndPoint(String _endPoint) {
		mEndPoint = _endPoint;
	}

	public String getServiceClass() {
		return mServiceClass;
	}

	public void setServiceClass(String _serviceClass) {
		mServiceClass = _serviceClass;
	}

	public boolean getShowHeader() {
		return mShowHeader;
	}

	public void setShowHeader(boolean _showHeader) {
		mShowHeader = _showHeader;
	}

	public boolean isAlwaysVisible() {
		return mAlwaysVisible;
	}

	public void setAlwaysVisible(boolean _alwaysVisible) {
		mAlwaysVisible = _alwaysVisible;
	}
}
