package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import bralaLin.Startup.R;

/**
 * The {@code DigiAnimateButton} class is a layout that plays a scale animation when clicked.
 */
public class DigiAnimateButton extends RelativeLayout
{
    /**
     * The property for storing the object listening to animation events.
     */
    private DigiAnimateButtonAnimationListener mListener = null;
    
    /**
     * The animator for scaling the button on click.
     */
    public Animation mAnimation     = null;
    
    /**
     * Opaque value supplied by setListener and handed back unchanged when the animation ends.
     */
    private Object mData = null;
    
    public DigiAnimateButton(Context context) {
        super(context);
        
        // Set the dimensions of the view.
        RelativeLayout.LayoutParams itemGraphicContainerLayoutParams = new RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        // Only this constructor sets wrap-content on both axes, for buttons created in code.
        this.setLayoutParams(itemGraphicContainerLayoutParams);

        this.setOnClickListener(new ClickListener());

        mAnimation = AnimationUtils.loadAnimation(context, R.anim.imageview_scale_click);
    }
    
    /**
     * Initializes a new instance of the DigiAnimateButton class.
     * @param context The parent activity context object.
     * @param attrs The set of configuration attributes.
     */
    public DigiAnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.setOnClickListener(new ClickListener());
        
        // The animation is loaded once per button and restarted on every click.
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.imageview_scale_click);
    }

    /**
     * Initializes a new instance of the DigiAnimateButton class with a default style.
     * @param context The parent activity context object.
     * @param attrs The set of configuration attributes.
     * @param defStyle The set of styles for setting up the button.
     */
    public DigiAnimateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        this.setOnClickListener(new ClickListener());

        mAnimation = AnimationUtils.loadAnimation(context, R.anim.imageview_scale_click);
    }
    
    /**
     * Passing a null listener stops notifications; the data replaces any earlier value.
     */
    public void setListener(DigiAnimateButtonAnimationListener listener, Object data) {
        mData = data;
        
        mListener = listener;
    }
    
    /**
     * View calls this when its own animation finishes, so the listener fires only after the click
     * scale completes.
     */
    @Override
    public void onAnimationEnd() {
        if (mListener != null) {
            mListener.onAnimationEnd(mData);
        }
        
        super.onAnimationEnd();
    }
    
    /**
     * An event interface for capturing button animation events. 
     */
    public interface DigiAnimateButtonAnimationListener
    {
        public void onAnimationEnd(Object data);
    }
    
    /**
     * The {@code ClickListener} is a simple on-click handler.
     */
    public class ClickListener implements OnClickListener {
        /**
         * Starts the animator currently bound to the control.
         * @param view The target view.
         */
        public void onClick(View view) {

            // Resetting and clearing first makes a click during a running animation restart it
            // from the beginning.
            mAnimation.reset();
            view.clearAnimation();
            view.startAnimation(mAnimation);
        }
    }
}
