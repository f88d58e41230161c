/*
 * Lists news editions fetched from a web service and lets the user pick one, in one of two modes
 * chosen by the "ChangeEdition" intent extra. In the first-time mode, a saved edition sends the
 * user straight to Sections, and a package state of 0 opens PackagePurchase instead of fetching.
 * There, tapping an edition saves it and opens Sections. In change mode, a Save/Cancel footer
 * appears and taps only move the check mark. Save persists the last tapped id held in
 * _selectedEditionId and returns RESULT_OK. getEditions sends an XML request,
 * onWebServiceTaskComplete fills _editions and binds the adapter, and onActivityResult either
 * refetches or returns home.
 */
package bralaLin.News;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseActivity;
import bralaLin.Common.Utils;
import bralaLin.Common.WebService;
import bralaLin.Common.WebServiceRequest;
import bralaLin.Common.WebServiceResponse;
import bralaLin.Controls.DigiNegativeButton;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.DataTypes.News.Edition;
import bralaLin.DataTypes.News.GetEditionsRequest;
import bralaLin.DataTypes.News.GetEditionsResponse;
import bralaLin.FullMenu.HomePage;
import bralaLin.Startup.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class Editions extends BaseActivity implements WebService.WebServiceListener<WebServiceResponse> {
    /**
     * Null until the first GetEditions response; the adapter that reads it is created only after
     * it is assigned.
     */
    private List<Edition> _editions = null;
    /**
     * Read from the "ChangeEdition" extra; a missing extra gives false, the first-time mode.
     */
    private boolean _changeEdition = false;
    /**
     * Written by the list item click listener and read by the Save button.
     */
    private int _selectedEditionId = 0;
    private Settings _settings = Settings.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Delegates view setup to the BaseActivity overload with the edition-list layout, passing
        // the list background graphic twice.
        onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("news_editionlist"), false, false, false, ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListBackground"), ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListBackground"));

        try {
            // The screens this one opens at once are started from it.
            Navigator.getInstance().setCurrentActivity(this);
            _changeEdition = getIntent().getBooleanExtra("ChangeEdition", false);
            _selectedEditionId = _settings.getNewsSelectedEdition();

            ((TextView)findViewById(R.id.News_Editions_SaveButton)).setText(ResourceFinder.getInstance().getString("News_Editions_Save"));
            ((TextView)findViewById(R.id.News_Editions_CancelButton)).setText(ResourceFinder.getInstance().getString("News_Editions_Cancel"));

            View titleContainer = findViewById(R.id.News_Editions_TitleContainer);
            titleContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Editions_TitlebarBackground"));

            TextView title = (TextView)findViewById(R.id.News_Editions_Title);
            title.setText(ResourceFinder.getInstance().getString("News_Editions_ChooseEdition"));

            // First-time mode: any saved edition other than -1 skips the choice and opens Sections
            // at once.
            if (!_changeEdition) {
                if (_settings.getNewsSelectedEdition() != -1) {
                    Intent intent = new Intent(this, Sections.class);
                    Navigator.getInstance().navigate(intent);
                }
            } else {
                // Change mode only: the footer with Save and Cancel is shown and the title
                // switches to the change-edition text.
                View buttonContainer = findViewById(R.id.News_Editions_ButtonContainer);
                buttonContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Editions_FooterbarBackground"));
                buttonContainer.setVisibility(View.VISIBLE);
                // Captured so the anonymous listeners can reach this activity's intent and result.
                final Editions editions = this;
                title.setText(ResourceFinder.getInstance().getString("News_Editions_ChangeEdition"));

                DigiPositiveButton saveButton = (DigiPositiveButton)findViewById(R.id.News_Editions_SaveButton);
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Stores the last tapped edition; with no tap since opening, the saved
                            // one.
                            _settings.setNewsSelectedEdition(_selectedEditionId);
                            // The value just set is read back, so the persisted
                            // "newsSelectedEdition" equals _selectedEditionId.
                            _settings.saveData("newsSelectedEdition", _settings.getNewsSelectedEdition());
                        }
                        catch (Exception ex) {
                            Logger.getInstance().logError(ex);
                        }

                        // The launching intent is returned unchanged, with RESULT_OK, to the
                        // caller.
                        Intent intent = editions.getIntent();
                        editions.setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                DigiNegativeButton cancelButton = (DigiNegativeButton)findViewById(R.id.News_Editions_CancelButton);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel persists nothing, so taps made in change mode, which only moved
                        // check marks, are discarded.
                        Intent intent = editions.getIntent();
                        editions.setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                });
            }

            // Only the first-time mode with package state 0 goes to the purchase screen without
            // fetching. Every change-mode open fetches the list.
            if (!_changeEdition && _settings.getNewsPackageState() == 0) {
                Intent intent = new Intent(this, PackagePurchase.class);
                Navigator.getInstance().navigate(intent);
            } else {
                getEditions();
            }
        }
        catch(Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1 refetches the list. Any other code, for example RESULT_CANCELED (0),
        // opens HomePage with CLEAR_TOP, which removes activities above an existing HomePage.
        if (resultCode == 1) {
            getEditions();
        }
        else {
            Intent intent = new Intent(this, HomePage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Navigator.getInstance().navigate(intent);
        }
    }

    /**
     * The request is serialized to XML with the Simple Persister into a byte stream and sent as a
     * POST to NewsService's GetEditions. The reply arrives in onWebServiceTaskComplete, and
     * failures are only logged.
     */
    private void getEditions() {
        try {
            GetEditionsRequest request = new GetEditionsRequest();
            request.RequestHeader = Utils.buildBralaLinRequestHeader();

            Serializer serializer = new Persister();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            serializer.write(request, stream);

            WebService webService = new WebService(this);
            WebServiceRequest webServiceRequest = new WebServiceRequest(_settings.getServiceAddress(), "NewsService", "GetEditions", stream, WebServiceRequest.RequestType.POST);
            webService.execute(webServiceRequest);
        }
        catch(Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) {
        // Responses are matched by method name, so replies to other calls on this listener are
        // ignored.
        if (result.method.equals("GetEditions")) {
            try {
                Serializer serializer = new Persister();
                GetEditionsResponse response = serializer.read(GetEditionsResponse.class, result.response);

                _editions = response.Editions;

                ListView editionList = (ListView)findViewById(R.id.News_Editions_List);
                editionList.setAdapter(new EditionListAdapter(this));
                editionList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListBackground"));

                Drawable d = com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListDivider"));
                editionList.setDivider(d);

                Drawable s = com.daldaro.common.Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListSelector"));
                editionList.setSelector(s);

                // In change mode, the list's bottom margin is set to the footer's layout height so
                // the footer does not cover the last rows.
                if (_changeEdition) {
                    View buttonContainer = findViewById(R.id.News_Editions_ButtonContainer);

                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)editionList.getLayoutParams();
                    margins.setMargins(0, 0, 0, buttonContainer.getLayoutParams().height);
                }

                editionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
                        try {
                            // The tapped id is recorded before branching, so Save in change mode
                            // stores it.
                            _selectedEditionId = _editions.get(position).Id;

                            if (_changeEdition) {
                                // Only rows that currently have views are updated. The child index
                                // plus the first visible position gives the adapter position, for
                                // example first visible 5 and child 2 give edition 7.
                                for (int count = 0; count < parent.getChildCount(); count++) {
                                    View listItem = parent.getChildAt(count);
                                    ImageView checkImage = (ImageView) listItem.findViewById(R.id.News_Editions_SelectedItemCheckGraphic);

                                    if (_editions.get(parent.getFirstVisiblePosition() + count).Id == _editions.get(position).Id) {
                                        checkImage.setVisibility(View.VISIBLE);
                                    } else {
                                        checkImage.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                // First-time mode: the choice is saved at once and Sections opens,
                                // with no Save step.
                                _settings.setNewsSelectedEdition(_selectedEditionId);
                                _settings.saveData("newsSelectedEdition", _settings.getNewsSelectedEdition());

                                Intent intent = new Intent(Editions.this, Sections.class);
                                Navigator.getInstance().navigate(intent);
                            }
                        } catch (Exception ex) {
                            Logger.getInstance().logError(ex);
                        }
                    }
                });

                Drawable background = com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListItemBackground"));
                Drawable alternatingBackground = com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListItemAlternatingBackground"));
            }
            catch(Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }

    /**
     * Reads _editions directly, so it must only be attached after that list is set.
     */
    private class EditionListAdapter extends BaseAdapter {
        public EditionListAdapter(Context context) {
        }

        @Override
        public int getCount() {
            return _editions.size();
        }

        @Override
        public Object getItem(int position) {
            return _editions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder vh = null;

            // A new row is inflated and its lookups are cached in a ViewHolder tag. Recycled rows
            // reuse the tag and skip findViewById.
            if (view == null) {
                LayoutInflater li = getLayoutInflater();
                view = li.inflate(ResourceFinder.getInstance().getLayout("news_editionlistitem"), null);
                vh = new ViewHolder();

                vh.News_Editions_ListItem = (RelativeLayout)view.findViewById(R.id.News_Editions_ListItem);
                vh.News_Editions_Graphic = (ImageView)view.findViewById(R.id.News_Editions_Graphic);
                vh.News_Editions_Name = (TextView)view.findViewById(R.id.News_Editions_Name);
                vh.News_Editions_SelectedItemCheckGraphic = (ImageView)view.findViewById(R.id.News_Editions_SelectedItemCheckGraphic);

                view.setTag(vh);
            } else {
                vh = (ViewHolder)view.getTag();
            }

            try {
                // Even positions get the main background and odd ones the alternating one:
                // position 0 gives main, position 3 gives alternating.
                if (position % 2 == 0) {
                    vh.News_Editions_ListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListItemBackground"));
                } else {
                    vh.News_Editions_ListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Editions_EditionsListItemAlternatingBackground"));
                }

                Edition edition = _editions.get(position);
                // ImageLoader loads the logo from the edition's Logo value into the row's image
                // view.
                ImageLoader.getInstance().displayImage(edition.Logo, vh.News_Editions_Graphic);
                vh.News_Editions_Name.setText(edition.Name);
                vh.News_Editions_SelectedItemCheckGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_Check"));

                // The check mark follows the saved edition setting, not _selectedEditionId, so
                // rows drawn by the adapter show the persisted choice.
                if (_settings.getNewsSelectedEdition() == edition.Id) {
                    vh.News_Editions_SelectedItemCheckGraphic.setVisibility(View.VISIBLE);
                } else {
                    vh.News_Editions_SelectedItemCheckGraphic.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }

            return view;
        }
    }

    /**
     * Caches a row's four child views so getView does not look them up again on recycled rows.
     */
    private class ViewHolder {
        RelativeLayout News_Editions_ListItem = null;
        ImageView News_Editions_Graphic = null;
        TextView News_Editions_Name = null;
        ImageView News_Editions_SelectedItemCheckGraphic = null;
    }
}
