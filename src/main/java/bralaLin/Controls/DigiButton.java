/*
 * Extends DigiBaseButton with three initialize overloads that replace the text colour and
 * background with state selectors built by Utils from a selected, an unselected and a pressed
 * value. They are called after construction, while typeface handling stays in the base class.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;

import com.daldaro.common.Utils;

public class DigiButton extends DigiBaseButton {
    public DigiButton(Context context) {
        super(context);
    }

    public DigiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigiButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialize(
            Context context,
            int textColorSelected, 
    		int textColorUnselected, 
    		int textColorPressed, 
    		int graphicSelected, 
    		int graphicUnselected,
    		int graphicPressed) {
    	// The three colour arguments are read with getString, so they must be string resource ids
    	// whose text Utils turns into colours; the graphic ids pass through unchanged.
    	initialize(
                context,
    			getResources().getString(textColorSelected),
                getResources().getString(textColorUnselected),
                getResources().getString(textColorPressed),
                graphicSelected,
                graphicUnselected,
                graphicPressed
        );
    }
    
    public void initialize(
            Context context,
            String textColorSelected, 
    		String textColorUnselected, 
    		String textColorPressed, 
    		int graphicSelected, 
    		int graphicUnselected,
    		int graphicPressed) {    	
    	setTextColor(Utils.createColorStateListSelector(context, textColorSelected, textColorUnselected, textColorPressed));
    	setBackgroundDrawable(Utils.createStateListDrawable(context, graphicSelected, graphicUnselected, graphicPressed));    
    }
    
    /**
     * Sets only the background selector and leaves the text colour as inflated.
     */
    public void initialize(
            Context context,
    		int graphicSelected, 
    		int graphicUnselected,
    		int graphicPressed) {    		    	
    	setBackgroundDrawable(Utils.createStateListDrawable(context, graphicSelected, graphicUnselected, graphicPressed));    
    }
}
