/*
 * Shows saved camera stream links in a grid and opens the tapped one in VideoActivity. onCreate
 * wires the back button and the grid click and then calls fetchCamLinks, which copies every row of
 * the helper's camera link query into the static data_Links list and attaches a CamAdapter over
 * that same list. The click handler and the adapter both index data_Links by grid position, so the
 * list must not change while the grid shows it.
 */
package com.app.homeautomationsystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.utils.Logger;
import com.camera.simplemjpeg.VideoActivity;

import java.util.ArrayList;

public class CameraLinksActivity extends Activity {

	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cam_links);
		
		

		Button btnBack = (Button)findViewById(R.id.btnActivityRoomSwitchesDrawer);
		
		btnBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
	            Intent i = new Intent(CameraLinksActivity.this, RoomSwichesActivity.class);	         
   	            // With CLEAR_TOP, any activities stacked above an existing RoomSwichesActivity are
   	            // removed; finish then closes this screen.
   	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   	            startActivity(i);
   	            finish();
	            
				
			}});

		// Called in onCreate, this applies the slide animation to the transition that opened this
		// screen.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		
		gridLinks = (GridView) findViewById(R.id.gridCamLinks);

		gridLinks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The grid position is the index into data_Links, and the link string is passed to
				// VideoActivity under the "url" extra.
				String Link = data_Links.get(position).getmLinkStr()
						.toString();

				Intent i = new Intent(getApplicationContext(),
						VideoActivity.class);
				i.putExtra("url", Link);
				startActivity(i);

			}
		});
		
		fetchCamLinks();
	}

	
	 @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	       
	    }
	
	 /**
	  * Rebuilds data_Links from the database and attaches a fresh adapter when at least one link
	  * exists; it opens its own helper and closes it before returning.
	  */
	 public void fetchCamLinks() {
	        DbHelper = new DatabaseHelper(this);
	        try {
	       	 	System.out.println("fetching REMOTES");
	            cur = DbHelper.getallCamLinks();
	            Logger.debugE("TOTAL Links IN DB" + cur.getCount());
	            // Clearing first keeps repeated calls from doubling entries; since the list is
	            // static, it also drops what an earlier instance loaded.
	            data_Links.clear();
	            // Reads getCount rows, taking each row before moveToNext; an exception stops the
	            // loop, keeps the rows already added and is only printed.
	            for (int i = 0; i < cur.getCount(); i++) {
	            	mmoods = new modelMoods();
		            Logger.debugE("CAMERA TITLE" +	cur.getString(cur.getColumnIndex("title")));
		            mmoods.setmLinkroomId(cur.getString(cur.getColumnIndex("room_id")));
		            mmoods.setmLinkTitle(cur.getString(cur.getColumnIndex("title")));
		            mmoods.setmLinkStr(cur.getString(cur.getColumnIndex("linkstr")));
		            data_Links.add(mmoods);
	                cur.moveToNext();
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            // The finally block closes and nulls both the helper and the cursor whether the
	            // read succeeded or failed.
	            if (DbHelper != null) {
	                DbHelper.close();
	                DbHelper = null;
	            }
	            if (cur != null) {
	                cur.close();
	                cur = null;
	            }
	        }
	        // With no rows no adapter is set, so the grid keeps whatever adapter it already had.
	        if(data_Links.size() != 0){
	        	 gridLinks.setAdapter(new CamAdapter(this, data_Links));
	        }
	    }
	 
	 /**
	  * Adapter over the given list, which is the same object as data_Links; getItem returns the
	  * position rather than the model.
	  */
	 public class CamAdapter extends BaseAdapter {
		    private Context mContext;
		    private LayoutInflater inflater;
		    private ViewHolderCity1 holder;
		    ArrayList<modelMoods> Camlist = new ArrayList<modelMoods>();
		    public CamAdapter(Context context,ArrayList<modelMoods> data_Links) {
		        mContext = context;
		        Camlist = data_Links;
		        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    }
		 
		    public int getCount() {
		        return Camlist.size();
		    }
		 
		    public Object getItem(int position) {
		        return position;
		    }
		 
		    public long getItemId(int position) {
		        return position;
		    }
		 
		    class ViewHolderCity1
		    {
		    	TextView txtSubcategoryName;
		        LinearLayout llmoods;
		        ImageButton btndelete;
		    }
		    
		    /**
		     * Both branches inflate a new view, so the recycled view passed in is never reused;
		     * the holder is kept under the layout id key while the plain tag holds the position.
		     */
		    public View getView(int position, View vi, ViewGroup parent) {
		    	System.out.println(" again will called");
		    	if (vi == null) {
	                holder = new ViewHolderCity1();
	                vi = inflater.inflate(R.layout.textgrid, null);
	                holder.llmoods = (LinearLayout) vi.findViewById(R.id.GridItem);
	                holder.txtSubcategoryName = (TextView)vi.findViewById(R.id.grid_item_text);
	                vi.setTag(R.layout.textgrid, holder);
	            }else
	            {
	                holder = new ViewHolderCity1();
	                vi = inflater.inflate(R.layout.textgrid, null);
	                holder.llmoods = (LinearLayout) vi.findViewById(R.id.GridItem);
	                holder.txtSubcategoryName = (TextView)vi.findViewById(R.id.grid_item_text);
	                vi.setTag(R.layout.textgrid, holder);
	            }
		    	
		    	vi.setTag(position);
	            holder.llmoods.setBackgroundResource(R.drawable.mood_blue);
	            // Titles are shown upper-cased in white on the blue mood background.
	            holder.txtSubcategoryName.setText(Camlist.get(position).getmLinkTitle().toString().toUpperCase());
	            holder.txtSubcategoryName.setTextColor(Color.WHITE);
		    	  return vi;
		    }
		}
	 
	 
	 
	 private DatabaseHelper DbHelper;
	 private Cursor cur;
	 private modelMoods mmoods;
	 private GridView gridLinks;
	 /**
	  * Static, so the list outlives the activity and is shared by every instance and by the
	  * adapter.
	  */
	 public static ArrayList<modelMoods> data_Links = new ArrayList<modelMoods>();
}
