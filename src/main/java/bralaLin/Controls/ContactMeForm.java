package bralaLin.Controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.types.digiglass.common.FieldResult;
import com.daldaro.types.digiglass.common.FormField;
import com.daldaro.types.digiglass.common.FormFieldChoice;
import com.daldaro.types.digiglass.common.FormType;

import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * The {@code ContactMeForm} class is the object used to present and manage
 * a dynamically generated contact form.
 * 
 *
 */
public class ContactMeForm
{
    /**
     * Stores the {@code DigiUserDialog} object for popping up a contact me form.
     */
    private DigiUserDialog mDialog = null;
    
    /**
     * Stores the active listener associated with this control.
     */
    private ContactMeFormListener mListener = null;
    
    /**
     * Stores the form layout for the contact me form object.
     */
    private LinearLayout mForm = null;
    
    /**
     * Stores the form type object associated withe current contact me form control.
     */
    private FormType mFormType = null;
    
    /**
     * Stores the error message to apply to missing form inputs.
     */
    private String mMissingTextInputError = null;

    /**
     * Stores the error message to apply to unselected question drop down menus.
     */
    private String mNoItemSelectedError = null;
    
    /**
     * Initializes a new instance of this class.
     */
    public ContactMeForm(final Activity activity, FormType formType, String titleStringId, final String chooseAnItemTitleStringId, final String chooseAnItemStringId)
    {
        // Cache the details about our form.
        mFormType = formType;
        
        // Fetch references to the important UI components.
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        // Inflating with a null parent means the root's own layout attributes are not applied
        // until the view is placed in the dialog.
        mForm = (LinearLayout) layoutInflater
                                    .inflate(ResourceFinder.getInstance().getLayout("control_contactmeform"), null);
        
        TextView txtFormDetails = (TextView) mForm.findViewById(R.id.Common_System_ContactMeFormInstruction);
        txtFormDetails.setText(formType.getInformationText());
        
        // Prepare the validation error messages for the form.
        mNoItemSelectedError = ResourceFinder.getInstance().getString("Common_ContactMeFormNoItemSelectedError");
        mMissingTextInputError = ResourceFinder.getInstance().getString("Common_ContactMeFormMissingCommentError");

        // Format each of the sub-controls making up the dynamic form.
        for (int i = 0; i < formType.getFormFields().size(); i++) {
            View fieldTypeView = new View(activity);
            FormField field = (FormField) formType.getFormFields().get(i);
            
            switch (field.getFieldType()) {
                case 1: // TextEntry.
                    fieldTypeView = layoutInflater
                                        .inflate(ResourceFinder.getInstance().getLayout("control_contactmeforminput"), null);
                    
                    TextView textView = (TextView) fieldTypeView.findViewById(R.id.Common_System_ContactMeFormInputLabel);
                    textView.setText(field.getFieldLabel());
                    
                    break;

                case 2: // Picker.
                    fieldTypeView = layoutInflater
                                        .inflate(ResourceFinder.getInstance().getLayout("control_contactmeformpicker"), null);
                    
                    TextView txtPickerLabel = (TextView) fieldTypeView.findViewById(R.id.Common_System_ContactMeFormPickerLabel);
                    txtPickerLabel.setText(field.getFieldLabel());

                    // Initialize the picker control using some of the form type's configuration information.
                    final DigiListPicker fieldChoices = (DigiListPicker) fieldTypeView
                                                                            .findViewById(R.id.Common_System_ContactMeFormPicker);

                    // Choices are loaded and the listener set only when the picker has no listener
                    // yet.
                    if (fieldChoices.getListener() == null) {
                        fieldChoices.setListener(new DigiListPicker.DigiListPickerListener() {
                            
                            public Context initialize() {
                                return activity;
                            }
                            
                            public void onLoaded() {
                                // getSelectedObject returns null until a choice is made, so the
                                // instructional text is shown instead.
                                FormFieldChoice choice = (FormFieldChoice) fieldChoices.getSelectedObject();
                                
                                // Show the selected choice, or the instructional text
                                // when nothing has been selected yet.
                                if (choice != null) {
                                    fieldChoices.setDefaultText(choice.getChoiceLabel());
                                }
                                else {
                                    // This argument holds display text, not a resource id; the int
                                    // constructor resolves ids before delegating here.
                                    fieldChoices.setDefaultText(chooseAnItemStringId);
                                }

                                fieldChoices.setPopupTitle(chooseAnItemTitleStringId);
                            }
                            
                            public void onItemSelected(Object object) {
                                FormFieldChoice choice = (FormFieldChoice) object;

                                // Show the selected choice and close the picker.
                                fieldChoices.setText(choice.getChoiceLabel());
                                // Choosing an item closes the popup at once, which is why the
                                // popup offers only a cancel button.
                                fieldChoices.closeDialog();
                            }
                            
                            public String getItemText(Object object) {
                                FormFieldChoice item = (FormFieldChoice) object;
                                
                                // Prepare the item's text to appear on the bound list.
                                String value = item.getChoiceLabel();
                                
                                return value;
                            }
                            
                            public int getItemId(Object object) {
                                FormFieldChoice item = (FormFieldChoice) object;
                                
                                // Return the item's unique identifier.
                                return item.getId();
                            }
                            
                            public void onPopupButtonClick(DigiDialogButtonType buttonType) {
                            }
                            
                            public void onError(Exception error) {
                            }
                        });

                        if (!fieldChoices.isListInitialized()) {
                            // The list is sized to the number of choices before any are added.
                            fieldChoices.initializeList(field.getFormFieldChoices().size());
                        }

                        // Populate the picker's contents.
                        for (int j = 0; j < field.getFormFieldChoices().size(); j++) {
                            // Choices are added in their form order, which becomes their order in
                            // the popup.
                            fieldChoices.addListData(field.getFormFieldChoices().get(j));
                        }

                        // Signal that the list data has finished loading.
                        fieldChoices.notifyDataLoaded();
                    }

                    // Configure the buttons on the pop-up dialog to show and their titles.
                    EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative);
                    Hashtable<DigiDialogButtonType, String> dialogButtonTitles = new Hashtable<DigiDialogButtonType, String>();
                    dialogButtonTitles.put(DigiDialogButtonType.Negative, ResourceFinder.getInstance().getString("Common_ContactMeFormCancel"));
                    
                    // The picker popup gets only a cancel button.
                    fieldChoices.configureButtons(dialogButtons, dialogButtonTitles);

                    break;
            }
            
            // Parent all of the important form control objects into their respective parent fields.
            LinearLayout fieldContainer = (LinearLayout) mForm.findViewById(R.id.Common_System_ContactMeFormContainer);
            // Field views are appended in form-field order, so container child i belongs to field
            // i; getFieldResults, reset and validate all look fields up by that index, so the
            // container must start empty and nothing else may be added to it.
            fieldContainer.addView(fieldTypeView);
        }
        
        // Prepare the dialog used to encompass the various input fields making up the active form.
        mDialog = new DigiUserDialog(activity, mForm);
        
        // Configure the dialog's buttons.
        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative,
                                                                 DigiDialogButtonType.Positive);
        Hashtable<DigiDialogButtonType, String> dialogButtonTitles = new Hashtable<DigiDialogButtonType, String>();
        dialogButtonTitles.put(DigiDialogButtonType.Negative, ResourceFinder.getInstance().getString("Common_ContactMeFormCancel"));
        dialogButtonTitles.put(DigiDialogButtonType.Positive, ResourceFinder.getInstance().getString("Common_ContactMeFormOk"));
        
        mDialog.configureButtons(dialogButtons, dialogButtonTitles);
        mDialog.setTitle(titleStringId);

        // Listen to incoming dialog events.
        mDialog.setListener(new DigiUserDialogListener() {
            public void onDialogDismissed() {
                // Do nothing.
            }
            
            public void onButtonClicked(DigiDialogButtonType buttonType) {
                // Clicks that arrive before setListener is called are dropped.
                if (mListener != null) {
                    mListener.onButtonClicked(buttonType);
                }
            }
        });
    }
    
    /**
     * Resolves the three string resources through the activity, then builds the form with the
     * resulting text.
     */
    public ContactMeForm(final Activity activity, FormType formType, int titleStringId, int chooseAnItemTitleStringId, int chooseAnItemStringId)
    {
        // Delegate all processing to the body constructor.
        this(activity, 
            formType,
            activity.getString(titleStringId),
            activity.getString(chooseAnItemTitleStringId),
            activity.getString(chooseAnItemStringId));
    }
    
    /**
     * Registers a target object to receive events from the current contact me form control.
     * @param listener The target object to be granted event access to the current contact me form.
     */
    public void setListener(ContactMeFormListener listener) {
        mListener = listener;
    }
    
    /**
     * Shows the current contact me form in a blocking pop-up dialog window.
     */
    public void show() {
        // The dialog is built once in the constructor, so show and hide reuse the same field views
        // and their current values.
        mDialog.show();
    }
    
    /**
     * Manually hides the current form.
     */
    public void hide() {
        mDialog.hide();
    }
    
    /**
     * Retrieves a list of all input controls and their associated values.
     * @return Information about all form fields.
     */
    public List<FieldResult> getFieldResults() {
        // One result per form field, in form order.
        List<FieldResult> results = new ArrayList<FieldResult>();
        
        LinearLayout fieldContainer = (LinearLayout) mForm.findViewById(R.id.Common_System_ContactMeFormContainer);
        
        for (int i = 0; i < mFormType.getFormFields().size(); i++) {
            FormField field = (FormField) mFormType.getFormFields().get(i);
            FieldResult result = new FieldResult();
            
            // Fields of any other type still produce a result, carrying only the field id.
            result.setFieldId(field.getId());
            
            switch (field.getFieldType()) {
                case 1: // Text entry.
                    // Relies on container child i being the view built for field i.
                    View layoutTextEntry = fieldContainer.getChildAt(i);
                    EditText txtTextEntry = (EditText) layoutTextEntry.findViewById(R.id.Common_System_ContactMeFormInput);
                    
                    result.setTextEntry(txtTextEntry.getText().toString());
                    
                    break;

                case 2: // Picker.
                    View layoutPicker = fieldContainer.getChildAt(i);
                    DigiListPicker lstPicker = (DigiListPicker) layoutPicker.findViewById(R.id.Common_System_ContactMeFormPicker);
                    FormFieldChoice selectedChoice = (FormFieldChoice) lstPicker.getSelectedObject();
                    
                    // The selected object is dereferenced directly, so every picker needs a
                    // selection before this is called; validate reports when one is missing.
                    result.setChoiceId(selectedChoice.getId());
                    
                    break;
            }
            
            results.add(result);
        }
        
        return results;
    }

    /**
     * Resets the form controls to their defaults.
     */
    public void reset() {
        // Fetch references to the important UI components.
        LinearLayout fieldContainer = (LinearLayout) mForm.findViewById(R.id.Common_System_ContactMeFormContainer);

        // Format each of the sub-controls making up the dynamic form.
        for (int i = 0; i < mFormType.getFormFields().size(); i++) {
            FormField field = (FormField) mFormType.getFormFields().get(i);
            
            switch (field.getFieldType()) {
                case 1: // TextEntry.
                    View layoutTextEntry = fieldContainer.getChildAt(i);
                    EditText txtTextEntry = (EditText) layoutTextEntry.findViewById(R.id.Common_System_ContactMeFormInput);
                    
                    txtTextEntry.setText("");
                    
                    break;

                case 2: // Picker.
                    View layoutPicker = fieldContainer.getChildAt(i);
                    DigiListPicker lstPicker = (DigiListPicker) layoutPicker.findViewById(R.id.Common_System_ContactMeFormPicker);

                    // Resetting a picker returns it to having no selection.
                    lstPicker.reset();
                    
                    break;
            }
        }
    }
    
    /**
     * Validates the content on the current contact me form.
     * This method does not disable the form or any associated controls.
     * @return An error message to present to the end user, or {@code null}
     * if there were no validation errors.
     */
    public String validate() {
        // Prepare the return error message.
        String errorMessage = null;
        
        // Fetch references to the important UI components.
        LinearLayout fieldContainer = (LinearLayout) mForm.findViewById(R.id.Common_System_ContactMeFormContainer);
        boolean isValid = true;
        boolean handleError = false;
        
        for (int i = 0; i < this.mFormType.getFormFields().size(); i++) {
            FormField field = (FormField) this.mFormType.getFormFields().get(i);
            
            switch (field.getFieldType()) {
                case 1: // Text entry.
                    View layoutTextEntry = fieldContainer.getChildAt(i);
                    EditText txtTextEntry = (EditText) layoutTextEntry.findViewById(R.id.Common_System_ContactMeFormInput);
                    
                    if (!handleError && txtTextEntry.getText().toString().trim().equals("")) {
                        isValid = false;
                    }
                    
                    break;

                case 2: // Picker.
                    // The first picker clears a text field's failure, since text is optional on a
                    // form with pickers; a later picker keeps an earlier picker's failure.
                    if (!handleError) {
                        isValid = true;
                    }
                    handleError = true;
                    
                    View layoutPicker = fieldContainer.getChildAt(i);
                    DigiListPicker lstPicker = (DigiListPicker) layoutPicker.findViewById(R.id.Common_System_ContactMeFormPicker);
                    
                    // A position of -1 counts as no selection.
                    if (lstPicker.getSelectedPosition() == -1) {
                        isValid = false;
                    }
                    
                    break;
            }
        }

        // Are there any validation errors to report?
        if (!isValid) {
            // If the form contains any picker, the no-item message is used; otherwise the
            // missing-text message is used.
            errorMessage = handleError ? mNoItemSelectedError : mMissingTextInputError;
        }
        
        // Return the error message to the caller.
        return errorMessage;
    }
    
    /**
     * The event handler interface for reacting to events triggered by the current contact me form.
     */
    public interface ContactMeFormListener
    {
        /**
         * An event handler for when a button on a contact me form is clicked.
         * @param buttonType The {@code DigiDialogButtonType} specifier indiciating which button was clicked.
         */
        public void onButtonClicked(DigiDialogButtonType buttonType);
    }
}
