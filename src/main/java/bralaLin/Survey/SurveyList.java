/*
 * Shows the guest a list of available surveys and starts the chosen one. onCreate posts a
 * GetAvailableSurveys request, and every reply arrives through onWebServiceTaskComplete, which
 * routes it by method name. A list reply fills the ListView and stores the survey count. A tap
 * records the selected survey and posts CreateTransaction. That reply uses the recorded survey to
 * either refuse a repeat or launch SurveyItemContainer with the survey and transaction details.
 */
package bralaLin.Survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.survey.CreateTransactionRequest;
import com.daldaro.types.digiglass.survey.CreateTransactionResponse;
import com.daldaro.types.digiglass.survey.GetAvailableSurveysRequest;
import com.daldaro.types.digiglass.survey.GetAvailableSurveysResponse;

import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal"})
public class SurveyList extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
	// Supplies the guest id placed in each CreateTransaction request.
	private Settings mSettings = Settings.getInstance();

	// Set in the item click handler just before CreateTransaction is posted and read when that
	// reply arrives, so it must still hold the tapped survey at that point.
	private GetAvailableSurveysResponse.Survey mSelectedSurvey;
	// Size of the survey list from the last successful list reply, passed on to the next screen as
	// "survey_count".
	private int mSurveyCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The same background graphic is passed for both graphic arguments of Frame.onCreate.
		super.onCreate(savedInstanceState,
                ResourceFinder.getInstance().getLayout("survey_surveylist"),
				ResourceFinder.getInstance().getGraphic("Survey_SurveyList_Background"),
				ResourceFinder.getInstance().getGraphic("Survey_SurveyList_Background"));
		// The request carries no fields of its own; it is serialized to JSON and sent
		// asynchronously with this activity as listener.
		GetAvailableSurveysRequest request = new GetAvailableSurveysRequest();

		WebServiceAsync webServiceAsync = new WebServiceAsync(this);

		WebServiceRequest webServiceRequest = new WebServiceRequest(
                Settings.getInstance().getServiceAddress(),
				"SurveyService",
				"GetAvailableSurveys",
				GSON.getInstance().toJson(request, GetAvailableSurveysRequest.class));
		webServiceAsync.execute(webServiceRequest);
	}

	@Override
    protected void checkState(int state) {

    }

	// Routes by the method name echoed in the response, and silently ignores unknown names. A
	// failed call, or any exception from a handler (such as a JSON parse error), is logged and
	// shown through the generic showError.
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		try {
			if (result.isSuccess) {
				if (result.method.equals("GetAvailableSurveys")) {
					handleGetAvailableSurveys(result);
				} else if (result.method.equals("CreateTransaction")) {
					handleCreateTransaction(result);
				}
			} else {
				showError();
			}
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError();
		}
	}

	private void handleCreateTransaction(WebServiceResponse result) throws Exception {
		CreateTransactionResponse response = GSON.getInstance().fromJson(
				result.response, CreateTransactionResponse.class);

		// A successful header does not always open the survey. If completedByGuest is true and
		// allowRepeats is false, the already-complete message is shown instead; if allowRepeats is
		// true, the survey opens even when it was already completed.
		if (response.getResponseHeader().IsSuccess) {
			if (response.getCompletedByGuest() && !mSelectedSurvey.getAllowRepeats()) {
				showError(ResourceFinder.getInstance().getString("Survey_SurveyList_AlreadyCompleteTitle"),
						ResourceFinder.getInstance().getString("Survey_SurveyList_AlreadyCompleteMessage"));
			} else {
				Intent newIntent = new Intent(this, SurveyItemContainer.class);
				newIntent.putExtra("survey_id", mSelectedSurvey.getId());
				newIntent.putExtra("survey_allow_go_back", mSelectedSurvey.getAllowGoBack());
				newIntent.putExtra("survey_name", mSelectedSurvey.getDisplayName());
				// The transaction id is narrowed with intValue, so the extra is stored as an int.
				newIntent.putExtra("transaction_id", response.getTransactionId().intValue());
				newIntent.putExtra("survey_count", mSurveyCount);
				startActivity(newIntent);
			}
		} else {
			showError(response.getResponseHeader().ErrorDescription);
		}
	}

	private void handleGetAvailableSurveys(WebServiceResponse result) throws Exception {
		GetAvailableSurveysResponse response = GSON.getInstance().fromJson(
				result.response, GetAvailableSurveysResponse.class);
		if (response.getResponseHeader().IsSuccess) {
			// Counted from the full response list before the adapter is built, so it matches the
			// number of rows shown.
			mSurveyCount = response.getSurveys().size();

			ListView surveyList = (ListView) findViewById(R.id.Survey_SurveyList_List);

			// Utils.createSelector wraps the configured graphic as the row selector, and the
			// divider drawable is loaded by the resource id that ResourceFinder returns.
			surveyList.setSelector(Utils.createSelector(
					this, ResourceFinder.getInstance().getGraphic("Survey_SurveyList_Selector")));
			surveyList.setDivider(this.getResources().getDrawable(
					ResourceFinder.getInstance().getGraphic("Survey_SurveyList_Divider")));
			surveyList.setAdapter(new SurveyAdapter(response.getSurveys()));

			surveyList.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The adapter's getItem returns the Survey at the tapped position, so this
					// cast matches the list contents.
					mSelectedSurvey = (GetAvailableSurveysResponse.Survey) parent.getAdapter().getItem(position);

					CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest();
					createTransactionRequest.setGuestId(mSettings.getGuestId());
					createTransactionRequest.setSurveyId(mSelectedSurvey.getId());

					// SurveyList.this is the listener, so the reply comes back through the same
					// dispatcher and reaches handleCreateTransaction.
					WebServiceAsync webServiceAsync = new WebServiceAsync(SurveyList.this);

					WebServiceRequest webServiceRequest = new WebServiceRequest(
                            Settings.getInstance().getServiceAddress(),
							"SurveyService",
							"CreateTransaction",
							GSON.getInstance().toJson(
									createTransactionRequest, CreateTransactionRequest.class));

					webServiceAsync.execute(webServiceRequest);
				}
			});
		} else {
			showError(response.getResponseHeader().ErrorDescription);
		}
	}

	// Backs the ListView with the survey list from the response; each row shows the survey's
	// display name and a fixed arrow graphic.
	private class SurveyAdapter extends BaseAdapter {
		private List<GetAvailableSurveysResponse.Survey> mSurveys;

		public SurveyAdapter(List<GetAvailableSurveysResponse.Survey> surveys) {
			mSurveys = surveys;
		}

		@Override
		public int getCount() {
			return mSurveys.size();
		}

		@Override
		public Object getItem(int position) {
			return mSurveys.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click handler relies on position, not id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;

			// A new row is inflated only when no recycled view is offered. The Holder stored in
			// the tag lets recycled rows skip repeated findViewById lookups.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("survey_surveylist_listitem"),
						parent, false);

				holder = new Holder();

				holder.surveyName = (TextView) convertView.findViewById(R.id.Survey_SurveyList_SurveyName);
				holder.graphic = (ImageView) convertView.findViewById(R.id.Survey_SurveyList_Graphic);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.surveyName.setText(mSurveys.get(position).getDisplayName());
			// The arrow graphic is the same on every row and does not depend on position.
			holder.graphic.setImageResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyList_Arrow"));

			return convertView;
		}

		private class Holder {
			public TextView surveyName;
			public ImageView graphic;
		}
	}
}
