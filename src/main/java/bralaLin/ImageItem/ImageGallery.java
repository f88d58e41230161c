/*
 * Full-screen activity that shows a gallery of images, decoded from JSON passed in the launching
 * intent, with a module name header, a caption for the current image and an "n of total" counter.
 * onCreate first chooses layout, view-id and background resource ids from the "module_code" extra.
 * It then inflates that layout and wires the adapter, a scroll-stop listener and an item-click
 * listener to the gallery. Tapping an item hides the header, footer and gallery and starts loading
 * that item's default graphic into the zoom view, which onImageLoaderTaskComplete fills in. The
 * mShowingZoom flag is shared by the click handler, the loader callback and onKeyDown, which uses
 * it to decide whether Back returns to the gallery or closes the activity.
 */
package bralaLin.ImageItem;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.imageitem.GetImageItemListResponse.ImageItem;
import com.google.gson.reflect.TypeToken;

import bralaLin.Common.ImageLoader;
import bralaLin.Common.ImageLoaderData;
import bralaLin.Controls.ResizableImageView;
import bralaLin.Controls.ZoomImageView;
import bralaLin.Startup.R;

import java.util.ArrayList;

public class ImageGallery extends Activity implements ImageLoader.ImageLoaderListener<ImageLoaderData>
{
	/**
	 * Built in onCreate over the decoded list; the click handler reads it to turn a clicked
	 * position into its ImageItem.
	 */
	private GalleryAdapter		mGalleryAdapter	= null;
	/**
	 * True from an item click until Back restores the gallery; it decides both what Back does and
	 * whether a finished zoom load is made visible.
	 */
	private boolean				mShowingZoom	= false;

	/**
	 * These ids are set by exactly one branch of the module_code chain in onCreate; if no branch
	 * matches, all of them stay 0 and setContentView gets no valid layout.
	 */
	private int					mGalleryLayoutResId = 0;
	private int					mGalleryItemLayoutResId = 0;
	private int					mCurrentImageNameResId = 0;
	private int					mImageCounterResId = 0;
	private int					mGalleryResId = 0;
	private int					mGalleryGraphicZoomResId = 0;
	private int					mGalleryItemGraphicResId = 0;
	private int					mGalleryHeaderModuleNameResId = 0;
	private int					mHeaderContanerResId = 0;
	private int					mFooterContanerResId = 0;
	private int					mHeaderBackgroundResId = 0;
	private int					mFooterBackgroundResId = 0;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		
		// A missing extra yields null here, and the toLowerCase call below then throws outside the
		// try block.
		String moduleCode = getIntent().getStringExtra( "module_code" );
		
		// Both sides are lower-cased, so the match ignores case: "image01" or "IMAGE01" take this
		// branch. Each branch differs only in the two-digit suffix; layouts and background
		// graphics are looked up by name at runtime through ResourceFinder, while view ids are
		// compile-time R constants.
		if ( moduleCode.toLowerCase().equals( "Image01".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem01_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem01_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem01_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem01_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem01_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem01_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem01_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem01_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem01_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem01_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem01_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem01_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image02".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem02_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem02_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem02_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem02_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem02_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem02_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem02_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem02_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem02_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem02_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem02_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem02_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image03".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem03_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem03_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem03_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem03_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem03_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem03_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem03_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem03_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem03_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem03_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem03_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem03_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image04".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem04_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem04_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem04_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem04_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem04_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem04_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem04_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem04_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem04_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem04_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem04_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem04_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image05".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem05_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem05_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem05_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem05_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem05_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem05_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem05_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem05_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem05_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem05_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem05_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem05_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image06".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem06_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem06_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem06_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem06_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem06_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem06_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem06_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem06_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem06_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem06_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem06_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem06_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image07".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem07_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem07_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem07_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem07_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem07_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem07_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem07_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem07_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem07_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem07_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem07_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem07_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image08".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem08_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem08_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem08_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem08_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem08_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem08_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem08_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem08_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem08_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem08_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem08_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem08_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image09".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem09_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem09_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem09_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem09_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem09_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem09_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem09_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem09_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem09_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem09_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem09_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem09_Gallery_FooterBackground" );
		}
		else if ( moduleCode.toLowerCase().equals( "Image10".toLowerCase() ) )
		{
			mGalleryLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem10_gallery" );
			mGalleryItemLayoutResId = ResourceFinder.getInstance().getLayout( "imageitem10_gallery_item" );
			mCurrentImageNameResId = R.id.ImageItem10_Gallery_CurrentImageName;
			mImageCounterResId = R.id.ImageItem10_Gallery_ImageCounter;
			mGalleryResId = R.id.ImageItem10_Gallery_Gallery;
			mGalleryGraphicZoomResId = R.id.ImageItem10_Gallery_GalleryItemGraphicZoom;
			mGalleryItemGraphicResId = R.id.ImageItem10_Gallery_GalleryItemGraphic;
			mGalleryHeaderModuleNameResId = R.id.ImageItem10_Gallery_ModuleName;
			mHeaderContanerResId = R.id.ImageItem10_Gallery_HeaderContainer;
			mFooterContanerResId = R.id.ImageItem10_Gallery_FooterContainer;
			mHeaderBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem10_Gallery_HeaderBackground" );
			mFooterBackgroundResId = ResourceFinder.getInstance().getGraphic( "ImageItem10_Gallery_FooterBackground" );
		}
		
		// Any failure during setup, such as malformed JSON or an out-of-range index, is logged
		// here and the activity stays open with whatever was already built.
		try
		{
			setContentView( mGalleryLayoutResId );
			
			// With no extra, the gallery opens on the first image.
			int selectedImageIndex = getIntent().getIntExtra( "selected_image_index", 0 );
			
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// ImageItem objects instead of generic maps.
			final ArrayList<ImageItem> imageItems = GSON.getInstance().fromJson(
					getIntent().getStringExtra( "image_list" ),
					new TypeToken<ArrayList<ImageItem>>()
					{}.getType() );
			
			TextView tvModuleName = (TextView) findViewById( mGalleryHeaderModuleNameResId );
			tvModuleName.setText( getIntent().getStringExtra( "module_name" ) );
			// Header and footer take the module-specific backgrounds chosen above.
			findViewById( mHeaderContanerResId ).setBackgroundResource( mHeaderBackgroundResId );
			findViewById( mFooterContanerResId ).setBackgroundResource( mFooterBackgroundResId );
			
			// Declared final so the anonymous listeners below can capture them.
			final TextView tvCurrentImageName = (TextView) findViewById( mCurrentImageNameResId );
            final TextView tvImageCounter = (TextView) findViewById( mImageCounterResId );
						
			final CustomGallery menuGallery = (CustomGallery) findViewById( mGalleryResId );
			mGalleryAdapter = new GalleryAdapter( imageItems );
			
	        // On each scroll stop the caption and counter follow the gallery's selected position;
	        // the counter is one-based, so position 2 in a list of 5 shows "3 of 5".
	        menuGallery.setCustomGalleryListener( new CustomGalleryListener()
	        {
				@Override
				public void onScrollStop()
				{
					tvCurrentImageName.setText( imageItems.get( menuGallery.getSelectedItemPosition() ).getName() );
                    tvImageCounter.setText( String.format( "%d %s %d", menuGallery.getSelectedItemPosition() + 1,
                            "of", imageItems.size() ) );
				}       
			} );
	                
	        menuGallery.getLastVisiblePosition();
	        	        
	        menuGallery.setAdapter( mGalleryAdapter ); 
 
	        // The click position indexes the adapter's list directly, because getItem and getView
	        // map positions one-to-one onto that list.
	        menuGallery.setOnItemClickListener( new AdapterView.OnItemClickListener()
	        {
				public void onItemClick( AdapterView<?> parent, View view, int position, long id )
				{
					ImageItem menuPage = (ImageItem) mGalleryAdapter.getImageItems().get( position );
					
					// The zoom view is not made visible here; onImageLoaderTaskComplete does that
					// once the image arrives and mShowingZoom is still true.
					findViewById( mHeaderContanerResId ).setVisibility( View.GONE );
					findViewById( mFooterContanerResId ).setVisibility( View.GONE );
					menuGallery.setVisibility( View.GONE );
					
					ZoomImageView zoomImage = (ZoomImageView) findViewById( mGalleryGraphicZoomResId );

					String imageName = "ZoomGraphic";
					
					// This activity is passed both in the data and to the loader, and it
					// implements ImageLoaderListener, so the finished result comes back through
					// onImageLoaderTaskComplete.
					ImageLoaderData data = new ImageLoaderData(
							zoomImage,
							menuPage.getItemGraphic().getDefault(),
							imageName,
							null,
							1,
							ImageGallery.this );
					
					ImageLoader imgLoader = new ImageLoader( getApplicationContext(), ImageGallery.this );
					imgLoader.execute( data );
					
					// Set on every click so that Back closes the zoom view rather than the
					// activity, and so that the completion callback shows the loaded image.
					mShowingZoom = true;
				}
			} );
	        
	        // The initial caption and counter come from the intent index, since no scroll-stop has
	        // fired yet; an index past the end of the list throws and is caught below.
	        tvCurrentImageName.setText( imageItems.get( selectedImageIndex ).getName() );
            tvImageCounter.setText( String.format( "%d %s %d", selectedImageIndex + 1, "of", imageItems.size() ) );
                         
	        // Moves the gallery to the same index the caption was just set for, keeping the two in
	        // step.
	        menuGallery.setSelection( selectedImageIndex );
		}
		catch ( Exception ex )
		{
			Logger.getInstance().logError( ex );
		}
	}
	
	@Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
		// Only a Back press that closes the zoom view returns true; any other key, and a Back
		// press that finishes the activity, return false.
		boolean result = false;
		
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			if ( mShowingZoom )
			{
				// Reverses the click handler: the zoom view is hidden and the gallery, header and
				// footer are shown again.
				findViewById( mGalleryGraphicZoomResId ).setVisibility( View.GONE );
				findViewById( mGalleryResId ).setVisibility( View.VISIBLE );
				findViewById( mHeaderContanerResId ).setVisibility( View.VISIBLE );
				findViewById( mFooterContanerResId ).setVisibility( View.VISIBLE );
				
				result = true;
				mShowingZoom = false;
			}
			else
			{
				finish();
				// Passing 0 for both animations removes the exit transition; it has to follow
				// finish() to apply to this close.
				overridePendingTransition( 0, 0 );
			}
		}

       	return result;
    }
	
	/**
	 * An inner class, so getView can use the activity's inflater and the module-specific item
	 * layout and graphic ids chosen in onCreate.
	 */
	public class GalleryAdapter extends BaseAdapter
	{
	    /**
	     * Holds the very list onCreate decoded, the same one the scroll listener reads, so both
	     * always see the same items in the same order.
	     */
	    private ArrayList<ImageItem>					_imageItems	= null;
	
	    public GalleryAdapter( ArrayList<ImageItem> imageItems )
	    {
	        _imageItems = imageItems;
	    }
	
	    public ArrayList<ImageItem> getImageItems()
	    {
	    	return _imageItems;
	    }

	    public int getCount()
	    {
	        return _imageItems.size();
	    }
	
	    public Object getItem( int position )
	    {
	        return _imageItems.get( position );
	    }
	
	    public long getItemId( int position )
	    {
	        // The adapter item id is the ImageItem's own id rather than its position.
	        return _imageItems.get( position ).getId();
	    }
	
	    /**
	     * Recycles rows: a fresh view is inflated only when convertView is null, and a Holder
	     * stored in the view's tag caches the graphic view so findViewById runs once per inflated
	     * row.
	     */
	    public View getView( int position, View convertView, ViewGroup parent )
	    {
	    	ImageItem imageItem = _imageItems.get( position );
	    	
	        Holder holder;

	        if ( convertView == null )
	        {
	            LayoutInflater li = getLayoutInflater();
	            // attachToRoot is false because the AdapterView adds returned views itself and
	            // does not allow direct addView calls.
	            convertView = li.inflate( mGalleryItemLayoutResId, parent, false );
	            holder = new Holder();
	            holder.graphic = (ResizableImageView) convertView.findViewById( mGalleryItemGraphicResId );	         
	            convertView.setTag( holder );
	        }
	        else
	        {
	            holder = (Holder) convertView.getTag();
	        }

	        // Every bind, new or recycled, asks the Universal Image Loader singleton to display
	        // this item's default graphic, so a recycled row takes the current position's image.
	        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
	        		imageItem.getItemGraphic().getDefault(),
	        		holder.graphic );
	
	        return convertView;
	    }
	    	    
	    /**
	     * Per-row cache of the graphic view, stored as the row's tag.
	     */
	    private class Holder
	    {
	    	ResizableImageView graphic = null;
	    }
	}

	/**
	 * Runs when the zoom image load finishes, with the same view that the click handler passed in.
	 */
	@Override
	public void onImageLoaderTaskComplete( ImageLoaderData result )
	{
		// set image
		result.imageView.setImageDrawable( result.image );
		// If Back was pressed before the load finished, mShowingZoom is false and the view keeps
		// the image but stays hidden, so the gallery is not covered.
		if ( mShowingZoom )
			result.imageView.setVisibility(View.VISIBLE);
	}
}
