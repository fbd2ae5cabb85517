/*
 * Adapter that shows a list of weather sites in a ListView. Each row has the site name, a
 * conditions line with the temperature in the unit chosen in default preferences, and an icon
 * looked up by code. Rows are recycled through a ViewHolder kept as a view tag, the checked state
 * comes from the ListView, and moveSite reorders the backing list in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.weatheroffice.R;
import com.zaltatro.weatheroffice.model.Weather;
import com.zaltatro.weatheroffice.widget.CheckableRelativeLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SiteListAdapter extends BaseAdapter {

    /**
     * Each adapter holds the inflater of its own activity.
     */
    public LayoutInflater inflater = null;
    public Activity activity;
    /**
     * Every element must be a Weather.SiteData, because both getView and moveSite cast to that
     * type.
     */
    public ArrayList sites = null;
    /**
     * Both this field and tempUnit are recomputed from preferences on each getView call.
     */
    public boolean fahrenheit;
    public String tempUnit;

    public SiteListAdapter(Activity activity, ArrayList site) {
        this.activity = activity;
        this.sites = site;

        // 取得 Layout Inflater 管理器
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
    }

    /**
     * j is an index into the list after the removal. For example, moving 0 to 2 in [A,B,C] removes
     * A to give [B,C], then inserts A at 2 to give [B,C,A].
     */
    public void moveSite(int i, int j) {
        Weather.SiteData site = (Weather.SiteData)this.sites.get(i);
        this.sites.remove(i);
        this.sites.add(j, site);
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class ViewHolder {

        public TextView nameText;
        public TextView conditionsText;
        public ImageView iconView;
        public CheckableRelativeLayout checkableLayout;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.site_list_name);
            conditionsText = (TextView) view.findViewById(R.id.site_list_conditions);
            iconView = (ImageView) view.findViewById(R.id.site_list_imageView);
            checkableLayout = (CheckableRelativeLayout) view.findViewById(R.id.site_checkable_relative_layout);
        }
    }

    @Override 
    public int getCount() { 
        // 取得紀錄數量
        return sites.size(); 
    } 

    @Override 
    public Object getItem(int position) { 
        // Returns the position itself as a boxed Integer, not the site.
        return position;
    } 

    @Override 
    public long getItemId(int position) { 
        return position;
    }

     public final double toFahrenheit(double celsius) {
        // Example: 20 Celsius gives 9*20/5+32 = 68.
        return 9 * celsius / 5 + 32;
    } 

    @Override 
    public boolean hasStableIds() { 
        return true; 
    } 

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) { 
        
        View vi = convertView; //v will be reused view
        ViewHolder viewHolder = null; //view loaded for reference
        // Reading the site before the null check means a bad position fails even when a view is
        // recycled.
        Weather.SiteData site = (Weather.SiteData)this.sites.get(position);

        //create a view
        if(convertView == null) {
            vi = inflater.inflate(R.layout.sites_list_row, null);
            viewHolder = new ViewHolder(vi);
            // The holder is stored under the R.id.holder key, and the recycle branch reads it back
            // under the same key.
            vi.setTag(R.id.holder, viewHolder);
        } else {
            viewHolder = (ViewHolder)vi.getTag(R.id.holder);
        }

        // Preferences are read on every row, so a change of unit shows on the next redraw; "c" is
        // the default when the key is unset.
        String savedTempUnits = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("wo_temp_unit", "c");
        // A "c" setting shows ℃ with no conversion, and "f" shows ℉ and converts below.
        this.tempUnit = savedTempUnits.equalsIgnoreCase("c") ? "℃" : "℉";
        this.fahrenheit = savedTempUnits.equalsIgnoreCase("f");

        // The parent must be a ListView, or this cast throws.
        ListView listView = (ListView) parent;
        // The checked state is set on every call because recycled rows would otherwise keep the
        // previous row's state.
        viewHolder.checkableLayout.setChecked(listView.isItemChecked(position));

        // Site fields are read under the site's own lock, so they stay consistent with other code
        // that locks the same site.
        synchronized (site) {
             NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
             // Temperatures show as whole degrees, for example 21.6 as 22.
             nf.setMaximumFractionDigits(0);
            // Set name
            viewHolder.nameText.setText(site.name);

            // The display value is converted here, but the range checks below still use the raw
            // Celsius reading.
            double temp = site.currentConditions.temperature;
            if (this.fahrenheit) {
                temp = this.toFahrenheit(temp);
            }

            // Set conditions
            if (site.currentConditions.condition != null && site.currentConditions.temperature > -273) {
                // A temperature at or below -273 counts as having no reading, which gives four
                // cases: both parts, condition only, temperature only, or empty text.
                viewHolder.conditionsText.setText(site.currentConditions.condition + " " + TextFormatUtil.format(nf, temp) + this.tempUnit);
            } else if (site.currentConditions.condition != null) {
                viewHolder.conditionsText.setText(site.currentConditions.condition);
            } else if (site.currentConditions.temperature > -273) {
                viewHolder.conditionsText.setText(TextFormatUtil.format(nf, temp) + this.tempUnit);
            } else {
                viewHolder.conditionsText.setText("");
            }

            // Set icon
            try {
                // The icon name is the absolute code padded to two digits with a prefix of "n"
                // when the code is negative. For example, 12 gives "12" and -3 gives "n03".
                String icon = String.format(Locale.US, "%02d", Math.abs(site.currentConditions.iconCode));
                if (site.currentConditions.iconCode < 0) {
                    icon = "n" + icon;
                }

                // getIdentifier returns 0 when no drawable matches, and getDrawable(0) then
                // throws, landing in the catch below.
                int resId = this.activity.getResources().getIdentifier("icon_" + icon, "drawable", "com.zaltatro.weatheroffice");
                Drawable drawable = this.activity.getResources().getDrawable(resId);
                // The drawable is bounded to 48 by 48 before it is shown.
                drawable.setBounds(0,0,48,48);
                viewHolder.iconView.setImageDrawable(drawable);
            } catch (Exception e) {
                System.out.println("Error missing icon " + site.currentConditions.iconCode);
                // Clearing the icon stops a recycled row from keeping another site's image.
                viewHolder.iconView.setImageDrawable(null);
            }
        }
        return vi; 
    } 
}
