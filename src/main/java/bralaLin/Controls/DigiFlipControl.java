/*
 * Shows a two- or three-digit number as a flip-clock counter, using a top, a bottom and a flip
 * ImageView for each digit inside an inflated layout. Callers set the digit count first and then
 * call setDigits. The first setDigits call sizes the views from the screen width and draws the
 * number with no motion; each later change starts a FlipAnimation on the flip panel. Before that
 * animation the flip views take the old top images, the top views take the new ones, and the swap
 * fields hold the new bottom images. The animation puts the swap images on the flip views at its
 * midpoint, and its listener updates the bottom views when it ends.
 */
package bralaLin.Controls;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

import java.text.DecimalFormat;

//===============================================================================
// <summary>
// This RelativeLayout sub class provides a view that displays a flip view very similar to a 
// flip clock.
// </summary>
//===============================================================================
public class DigiFlipControl extends RelativeLayout
	{
	// Variable declarations
	private int mNumberOfDigits = 2;

	/**
	 * Views for each digit; the middle ones are touched only when the digit count is 3.
	 */
	private ImageView mImgTopLeft;
	private ImageView mImgTopMiddle;
	private ImageView mImgTopRight;
	private ImageView mImgBottomLeft;
	private ImageView mImgBottomMiddle;
	private ImageView mImgBottomRight;
	private ImageView mImgFlipLeft;
	private ImageView mImgFlipMiddle;
	private ImageView mImgFlipRight;
	/**
	 * Panel holding the flip views; it is the view that rotates, and its size gives the pivot of
	 * the animation.
	 */
	private TableLayout mPnlFlip;

	/**
	 * Bottom-image resource ids for the new value, stored by setDigits and applied to the flip
	 * views once the animation passes its midpoint.
	 */
	private int mImgSwapLeft;
	private int mImgSwapMiddle;
	private int mImgSwapRight;

	private Context mContext = null;

	/**
	 * Last value shown; setDigits compares against it so an unchanged value does nothing.
	 */
	private long mValue;
	/**
	 * Zero-padded characters of the current value, null until the first setDigits or
	 * setInitialDigits call; setDigits uses the null to choose the first draw, which has no
	 * animation.
	 */
	private char[] mDigits;

	/// <summary>
	/// Constructor - create the control based on the context passed
	/// </summary>
	/// <param name="context">Context - the application context</param>
	/// <param name="attrs">AttributeSet - any attributes to load</param>
	public DigiFlipControl(Context context)
		{
		super(context);
		}

	public DigiFlipControl(Context context, AttributeSet attrs)
		{
		super(context, attrs);

		// Kept for the display and resource lookups in setInitialDigits and getDrawable.
		mContext = context;

		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true adds the layout's views under this control, so the
		// findViewById calls below find them.
		li.inflate(ResourceFinder.getInstance().getLayout("flip_control"), this, true);

		mImgTopLeft = (ImageView)findViewById(R.id.imgTopLeft);
		mImgTopMiddle = (ImageView)findViewById(R.id.imgTopMiddle);
		mImgTopRight = (ImageView)findViewById(R.id.imgTopRight);
		mImgBottomLeft = (ImageView)findViewById(R.id.imgBottomLeft);
		mImgBottomMiddle = (ImageView)findViewById(R.id.imgBottomMiddle);
		mImgBottomRight = (ImageView)findViewById(R.id.imgBottomRight);
		mImgFlipLeft = (ImageView)findViewById(R.id.imgFlipLeft);
		mImgFlipMiddle = (ImageView)findViewById(R.id.imgFlipMiddle);
		mImgFlipRight = (ImageView)findViewById(R.id.imgFlipRight);

		mPnlFlip = (TableLayout)findViewById(R.id.pnlFlip);
		}
		
	/**
	 * Must run before the first setDigits, because sizing and every image update read
	 * mNumberOfDigits; only 3 makes the middle views visible, and nothing hides them again.
	 */
	public void setNumberOfDigits(int value)
		{
		mNumberOfDigits = value;

		if (value==3)
			{
			// Show all the middle images
			mImgTopMiddle.setVisibility(VISIBLE);
			mImgBottomMiddle.setVisibility(VISIBLE);
			mImgFlipMiddle.setVisibility(VISIBLE);
			}
		}
		
	/**
	 * Sizes each used view to a tenth of the screen width and one pixel taller, so a
	 * 1080-pixel-wide display gives 108 by 109. It then fills the top, bottom and flip views from
	 * the value with no animation.
	 */
	public void setInitialDigits(long value)
		{
		Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();

		// Set the ImageViews to the appropriate dimensions
		mImgTopLeft.getLayoutParams().width = width / 10;
		mImgTopLeft.getLayoutParams().height = (width / 10) + 1;
		if (mNumberOfDigits==3)
			{
			mImgTopMiddle.getLayoutParams().width = width / 10;
			mImgTopMiddle.getLayoutParams().height = (width / 10) + 1;
			}
		mImgTopRight.getLayoutParams().width = width / 10;
		mImgTopRight.getLayoutParams().height = (width / 10) + 1;

		mImgBottomLeft.getLayoutParams().width = width / 10;
		mImgBottomLeft.getLayoutParams().height = (width / 10) + 1;
		if (mNumberOfDigits==3)
			{
			mImgBottomMiddle.getLayoutParams().width = width / 10;
			mImgBottomMiddle.getLayoutParams().height = (width / 10) + 1;
			}
		mImgBottomRight.getLayoutParams().width = width / 10;
		mImgBottomRight.getLayoutParams().height = (width / 10) + 1;

		mImgFlipLeft.getLayoutParams().width = width / 10;
		mImgFlipLeft.getLayoutParams().height = (width / 10) + 1;
		if (mNumberOfDigits==3)
			{
			mImgFlipMiddle.getLayoutParams().width = width / 10;
			mImgFlipMiddle.getLayoutParams().height = (width / 10) + 1;
			}
		mImgFlipRight.getLayoutParams().width = width / 10;
		mImgFlipRight.getLayoutParams().height = (width / 10) + 1;

		// Load up 3 digits
		DecimalFormat df = new DecimalFormat("000");

		// parse the initial number
		mDigits = df.format(value).toCharArray();
		// With two digits the left slot copies the middle character: 42 formats to "042", becomes
		// "442", and the left and right views show 4 and 2.
		if (mNumberOfDigits==2)
			mDigits[0] = mDigits[1];

		// Set the top and bottom images
		mImgTopLeft.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft" + mDigits[0]));
		if (mNumberOfDigits==3)
			mImgTopMiddle.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle" + mDigits[1]));
		mImgTopRight.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopRight" + mDigits[2]));


		mImgBottomLeft.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft" + mDigits[0]));
		if (mNumberOfDigits==3)
			mImgBottomMiddle.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle" + mDigits[1]));
		mImgBottomRight.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight" + mDigits[2]));

		// The flip views start with the top images so the panel matches the top row before any
		// flip.
		mImgFlipLeft.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft" + mDigits[0]));
		if (mNumberOfDigits==3)
			mImgFlipMiddle.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle" + mDigits[1]));
		mImgFlipRight.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopRight" + mDigits[2]));
		}
		
	/**
	 * Draws the first value directly; after that only a changed value is parsed again and
	 * animated.
	 */
	public void setDigits(long value)
		{
		if (mDigits == null)
			{
			setInitialDigits(value);
			mValue = value;
			}
		else
			{
			if (value != mValue)
				{
				mValue = value;

				DecimalFormat df = new DecimalFormat("000");

				// Parse the passed number
				mDigits = df.format(value).toCharArray();
				if (mNumberOfDigits==2)
					mDigits[0] = mDigits[1];

				// Set the flip images to the current top ones
				mImgFlipLeft.setImageDrawable(mImgTopLeft.getDrawable());
				if (mNumberOfDigits==3)
					mImgFlipMiddle.setImageDrawable(mImgTopMiddle.getDrawable());
				mImgFlipRight.setImageDrawable(mImgTopRight.getDrawable());

				// Set the top and bottom images
				mImgTopLeft.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft" + mDigits[0]));
				if (mNumberOfDigits==3)
					mImgTopMiddle.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle" + mDigits[1]));
				mImgTopRight.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockTopRight" + mDigits[2]));

				// Set the swap images
				mImgSwapLeft = getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft" + mDigits[0]);
				if (mNumberOfDigits==3)
					mImgSwapMiddle = getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle" + mDigits[1]);
				mImgSwapRight = getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight" + mDigits[2]);

				// Pivot at the horizontal middle and bottom edge of the panel, the hinge line it
				// rotates around.
				int middleX = mPnlFlip.getWidth() / 2;
				int bottomY = mPnlFlip.getHeight();

				// A new animation for each change starts with its midpoint swap flag cleared.
				FlipAnimation animation = new FlipAnimation(middleX, bottomY);
				animation.setAnimationListener(new FlipAnimationListener());
				mPnlFlip.startAnimation(animation);
				}
			}
		}

	// ******************************************************************************
	// Looks up the brand specific resource id for the given name
	// ******************************************************************************
	private int getDrawable(String name)
		{
		// Builds the name from the lower-cased brand code, an underscore and the given name, and
		// returns the id the package's resources report for it.
		return mContext.getResources().getIdentifier(Settings.getInstance().getBrandCode().toLowerCase() + "_" + name, "string", mContext.getPackageName());
		}
	
	/**
	 * When the flip ends, the bottom views take the new digits, read from mDigits at that moment,
	 * so they match the latest value set.
	 */
	private final class FlipAnimationListener implements Animation.AnimationListener
		{
		//===============================================================================
		// <summary>
		// This is the animation listener which is called when the animation happens
		// </summary>
		//===============================================================================
		public void onAnimationEnd(Animation animation)
			{
			// Set the bottom images to the new values
			mImgBottomLeft.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft" + mDigits[0]));
			if (mNumberOfDigits==3)
				mImgBottomMiddle.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle" + mDigits[1]));
			mImgBottomRight.setImageResource(getDrawable("CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight" + mDigits[2]));
			}

		public void onAnimationRepeat(Animation animation)
			{
			}

		public void onAnimationStart(Animation animation)
			{
			}

		}
	
	/**
	 * Rotates the flip panel 180 degrees about a horizontal axis through the given pivot over 300
	 * ms. A depth shift of -50 * sin(pi * t) is 0 at both ends and -50 at the midpoint, and
	 * fill-after keeps the last frame.
	 */
	public class FlipAnimation extends Animation
		{
		// Variable declarations
		private Camera camera;
		private float _centerX;
		private float _centerY;
		private boolean _imagesSwapped;

		public FlipAnimation(int centerX, int centerY)
			{
			_centerX = centerX;
			_centerY = centerY;

			setDuration(300);
			setFillAfter(true);
			setInterpolator(new AccelerateDecelerateInterpolator());
			}

		public void initialize(int width, int height, int parentWidth, int parentHeight)
			{
			super.initialize(width, height, parentWidth, parentHeight);
			// The camera is created here, before the framework calls applyTransformation.
			camera = new Camera();
			}
	
		protected void applyTransformation(float interpolatedTime, Transformation t)
			{
			float rotX = (float)(180.0 * interpolatedTime);
			float depthZ = (float)(-50.0 * Math.sin(Math.PI * interpolatedTime));

			// The flag makes the swap to the new bottom images happen once, on the first frame at
			// or after the midpoint.
			if (interpolatedTime >= 0.5f && !_imagesSwapped)
				{
				// Swap the images when we cross the mid point
				mImgFlipLeft.setImageResource(mImgSwapLeft);
				if (mNumberOfDigits==3)
					mImgFlipMiddle.setImageResource(mImgSwapMiddle);
				mImgFlipRight.setImageResource(mImgSwapRight);

				_imagesSwapped = true;
				}

			Matrix matrix = t.getMatrix();

			camera.save();

			// This translation does a z axis movement
			camera.translate(0.0f, 0.0f, depthZ);

			// For the second half, 180-degree Y and Z rotations are added to the camera ahead of
			// the negative X rotation, turning the panel over.
			if (interpolatedTime>=0.5f)
				{       
				camera.rotateY(180);
				camera.rotateZ(-180);        
				}

			if (interpolatedTime>=0.5f)
				{
				// At t = 0.75 the angle is -135 degrees and the depth is -50 * sin(0.75 pi), about
				// -35.4.
				camera.rotateX(-rotX);

				// We need to translate the top half negatively first to sit it on top of the bottom
				// half
				camera.translate(0.0f, -_centerY, 0.0f);
				}
			else
				camera.rotateX(rotX);

			// The save and restore around this keep each frame's rotations from piling up on the
			// shared camera.
			camera.getMatrix(matrix);
			camera.restore();      
			// Moving the pivot to the origin before the rotation and back after it makes the turn
			// happen about (_centerX, _centerY) instead of the panel's top-left corner.
			matrix.preTranslate(-_centerX, -_centerY);
			matrix.postTranslate(_centerX, _centerY);
			}
		}
	}
