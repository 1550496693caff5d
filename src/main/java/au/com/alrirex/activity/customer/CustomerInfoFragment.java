/*
 * Shows one customer as a two-page pager of detail fragments above a horizontal gallery of booking
 * photos. onCreateView takes the customer from the host activity and builds the two page
 * fragments, which a child-fragment pager adapter returns by index. onResume loads the customer's
 * bookings and turns each non-empty first photo name into a file under the customer directory. It
 * then installs a gallery adapter that pads the list with placeholder slots and, for photos
 * missing locally while Dropbox is linked, downloads them in the background.
 */
package au.com.alrirex.activity.customer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.dao.BookingMgr;
import app.util.AppConstants;
import app.util.DebugLog;
import app.util.ImageUtil;
import app.util.StringUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;

import com.dropbox.core.DbxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CustomerInfoFragment extends BaseFragment {

    /**
     * Set from the host activity in onCreateView; if there is no activity it stays null, and
     * onResume then uses an empty booking list.
     */
    private Customer customer;
    private Gallery photoGallery;
    /**
     * Created once per onCreateView; the pager adapter returns these same two instances rather
     * than building new ones.
     */
    private CustomerBasicInfoFragment infoFragment;
    private CustomerSummaryFragment dataFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug("CustomerInfoFragment", "onCreateView");
        contentView = inflater.inflate(R.layout.customer_info_base, container, false);

        // The cast requires the host to be a CustomerInfoActivity; any other host type throws
        // ClassCastException here.
        CustomerInfoActivity activity = (CustomerInfoActivity) getActivity();
        if (activity != null) {
            customer = activity.customer;
        }

        photoGallery = (Gallery) contentView.findViewById(R.id.gallery_customer_photo);

        // create fragments
        infoFragment = new CustomerBasicInfoFragment();
        dataFragment = new CustomerSummaryFragment();

        // PagerAdapter
        FragmentManager fm = getChildFragmentManager();
        CustomerPagerAdapter pagerAdapter = new CustomerPagerAdapter(fm);

        // tab strip
        ViewPager pager = (ViewPager) contentView.findViewById(R.id.view_pager_main2);
        PagerTabStrip strip = (PagerTabStrip) contentView.findViewById(R.id.pager_tab_strip2);
        strip.setTabIndicatorColor(getResources().getColor(R.color.pink_a400));
        strip.setDrawFullUnderline(true);
        pager.setAdapter(pagerAdapter);

        return contentView;
    }

    public void onResume() {
        super.onResume();

        // query completed service
        List<Booking> bookings = (customer != null) ? BookingMgr.getCustomerBookings(customer.getId(), true) : new ArrayList<Booking>();
        DebugLog.logDebug("CustomerInfoFragment", "complete service list size : " + bookings.size());

        // photo gallery
        List<File> photos = new ArrayList<File>();
        int count = 0; // number of bookings with a photo
        for (Booking booking : bookings) {
            // Only bookings with a non-empty first photo name add a file, so the photo list can be
            // shorter than the booking list.
            if (!StringUtil.isNullOrEmpty(booking.getPhoto1())) {
                DebugLog.logDebug("CustomerInfoFragment", "photo exists : " + booking.getPhoto1());
                photos.add(new File(AppConstants.customerDir, booking.getPhoto1()));
                count++;
            }
        }
        // The adapter pads this same list in place, so from here on it holds at least six entries.
        photoGallery.setAdapter(new PhotoGalleryAdapter(photos));
        // click listener to show info message
        if (count == 0) {
            photoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                    DebugLog.logDebug("CustomerInfoFragment", "gallery click");
                    setTitleResource(R.string.msg_customer_photo_from_sr);
                }
            });
        }
        // Padding guarantees at least six entries, so position 2 always exists and the gallery
        // opens on its third item.
        photoGallery.setSelection(2);
    }
    

    // fragment adapter
    class CustomerPagerAdapter extends FragmentPagerAdapter {

        CustomerPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page fragment is moved to the resumed state;
            // the other page stays at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int index) {
            // Index 0 is the basic info page; any other index, in practice only 1 because getCount
            // returns 2, gives the summary page.
            if (index == 0) {
                return infoFragment;
            }
            else {
                return dataFragment;
            }

        }
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.information);
            }
            else {
                return getString(R.string.data);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    /**
     * Entries whose file name is "dummy" mark empty slots that are drawn with the placeholder
     * drawable.
     */
    class PhotoGalleryAdapter extends BaseAdapter {

        List<File> photos;
        int photoWidth;
        Drawable placeholder;

        PhotoGalleryAdapter(List<File> photos) {
            // Width is 100 or 81 scaled units by orientation and height is width*4/3; e.g.
            // portrait with scaleFactor 2.0 gives 162 wide and 648/3 = 216 high.
            if (BaseApplication.isLandscape) {
                photoWidth = (int) (100.0f * BaseApplication.scaleFactor);
            }
            else {
                photoWidth = (int) (81.0f * BaseApplication.scaleFactor);
            }
            // The caller's list is kept, not copied, so the padding below also grows the caller's
            // list.
            this.photos = photos;
            // pad the list with dummy entries up to 6 items
            int padding = Math.max(6 - photos.size(), 0);
            for (int i = 0; i < padding; i++) {
                this.photos.add(new File("dummy"));
            }
            // get placeholder
            placeholder = ContextCompat.getDrawable(CustomerInfoFragment.this.getContext(), R.drawable.empty_photo);
        }

        /**
         * A fresh ImageView is built on every call; the recycled view argument is never reused.
         */
        public View getView(int pos, View view, ViewGroup parent) {

            // generic thumbnail
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // One scaled unit of horizontal padding, truncated to int, on each side keeps
            // neighbouring thumbnails apart.
            iv.setPadding((int) BaseApplication.scaleFactor, 0, (int) BaseApplication.scaleFactor, 0);
            iv.setLayoutParams(new Gallery.LayoutParams(photoWidth, photoWidth * 4 / 3));
            DebugLog.logDebugFormat("CustomerInfoFragment", "gallery iv w : %d h %d", iv.getLayoutParams().width, iv.getLayoutParams().height);

            final File photo = photos.get(pos);
            if (photo.getName().equals("dummy")) {
                // dummy for view
                iv.setImageDrawable(placeholder);
            }
            else {
                // this is physical file.
                if (!photo.exists() && DropboxUtil.isAccountLinked()) {
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            Bitmap bitmap = null;
                            try {
                                String remoteFile = "/images/customer/" + photo.getName();
                                DropboxUtil.downloadFile(remoteFile, new File(AppConstants.customerDir),
                                        CloudClient.getClient());
                                bitmap = ImageUtil.decodeFittedBitmap(photo.getPath(), photoWidth, photoWidth * 4 / 3);
                                DebugLog.logDebugFormat("CustomerInfoFragment", "file downloaded from imageSync : %s", remoteFile);
                            } catch (DbxException | IOException e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            if (bitmap != null) {
                                iv.setImageBitmap(bitmap);
                            } else {
                                iv.setImageDrawable(placeholder);
                            }
                        }
                    }.execute();
                }

                // This decode runs right after the task starts, without waiting for it; its result
                // stays on screen until the task's onPostExecute, when there is one, replaces it.
                Bitmap bitmap = ImageUtil.decodeFittedBitmap(photo.getPath(), photoWidth, photoWidth * 4 / 3);
                if (bitmap != null) {
                    iv.setImageBitmap(bitmap);
                }
                else {
                    iv.setImageDrawable(placeholder);
                }
            }

            return iv;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int pos) {
            return photos.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the item id.
            return pos;
        }

    }

}
