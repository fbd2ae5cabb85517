/*
 * Binds a list of forecast entries to list rows, one row per entry. Each row shows the period,
 * high and low temperatures (converted to Fahrenheit when the preference says "f"), a summary with
 * its temperature sentences removed, and an icon picked from the icon code. Inflated rows are
 * reused through a ViewHolder stored under a view tag. The checked state is copied from the
 * parent, so getView needs that parent to be a ListView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class ForecastAdapter extends BaseAdapter {
	public Activity mActivity;
	public ArrayList<Weather.Forecast> mForecast;
	/**
	 * Static, so every adapter instance shares it; each constructor replaces it with the inflater
	 * of its own activity.
	 */
	public static LayoutInflater inflater = null;
	public String mUnitSymbol;
	public boolean checkedmode = false;
	public Context mContext;

	public ForecastAdapter(Activity a, ArrayList<Weather.Forecast> forecast, Context context) {
		mActivity = a;
		mForecast = forecast;
		mContext = context;

		// The symbol is fixed here, while getView rereads the same preference for every row; any
		// stored value other than "c" (any case) picks the Fahrenheit sign.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		String tempUnit = prefs.getString("wo_temp_unit", "c");
		if (tempUnit.equalsIgnoreCase("c")) {
			mUnitSymbol = "\u2103";
		} else {
			mUnitSymbol = "\u2109";
		}

		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Example: 20 gives 9 * 20 / 5 + 32 = 68.
	 */
	public final double toFahrenheit(double celsius) {
		return 9.0 * celsius / 5.0 + 32;
	}

	public void setCheckedMode(Boolean checkedmode) {
		this.checkedmode = checkedmode;
	}

	@Override
	public int getCount() {
		return mForecast.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the forecast at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final Weather.Forecast forecast = mForecast.get(position);

		final ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.forecast_list_row, null);
			holder = new ViewHolder(vi);
			vi.setTag(R.id.holder, holder);
		} else
			holder = (ViewHolder)convertView.getTag(R.id.holder);

		// This cast throws ClassCastException if the adapter is attached to anything other than a
		// ListView.
		ListView lv = (ListView) parent;
		holder.checkableLayout.setChecked(lv.isItemChecked(position));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
		String tempUnit = prefs.getString("wo_temp_unit", "c");
		boolean f = tempUnit.equalsIgnoreCase("f");

		holder.periodView.setText(forecast.period);

		NumberFormat nf=NumberFormat.getInstance(Locale.getDefault());
		// With no fraction digits, values print as whole numbers, so 21.6 shows as "22".
		nf.setMaximumFractionDigits(0);

		double temp = forecast.temperatureHigh;
		if (f) temp = toFahrenheit(temp);
		// Values at or below -273 mark a missing temperature and leave the text blank; the test
		// uses the stored Celsius value, not the converted one.
		if (forecast.temperatureHigh > -273)
			holder.highView.setText(mActivity.getString(R.string.h) + ": " + TextFormatUtil.format(nf, temp) + mUnitSymbol);
		else
			holder.highView.setText("");

		if (forecast.temperatureLow > -273) {
			temp = forecast.temperatureLow;
			if (f) temp = toFahrenheit(temp);
			holder.lowView.setText(mActivity.getString(R.string.l) + ": " + TextFormatUtil.format(nf, temp) + mUnitSymbol);
		} else
			holder.lowView.setText("");

		// Strips one or more sentences such as " High 5." or " Low minus 3." built from the
		// localized words, then the English clause ", with a low around 5".
		String summary = forecast.textSummary.replaceAll("(\\s?("+mActivity.getString(R.string.high)+"|"+mActivity.getString(R.string.low)+")\\s(plus\\s|"+mActivity.getString(R.string.minus)+"\\s)?(\\d+|"+mActivity.getString(R.string.zero)+")\\.)+","");
		summary = summary.replaceAll(", with a (low around|high near) \\d+", "");
		holder.summaryView.setText(summary);

		try {
			// The absolute code is padded to two digits, and negative codes get an "n" prefix: -3
			// becomes "n03" and loads drawable "icon_n03".
			String iconCode = String.format("%02d", java.lang.Math.abs(forecast.iconCode));
			if (forecast.iconCode < 0) iconCode = "n" + iconCode;

			// getIdentifier returns 0 when there is no such drawable, getDrawable then throws, and
			// the catch only logs, so a recycled row keeps its previous icon.
			int id = mActivity.getResources().getIdentifier("icon_"+iconCode, "drawable", "com.zaltatro.weatheroffice");
			final Drawable drawable = mActivity.getResources().getDrawable(id);
			drawable.setBounds(0, 0, holder.iconView.getWidth(), holder.iconView.getHeight());
			holder.iconView.setImageDrawable(drawable);
		} catch (Exception e) {
			System.out.println("Error missing icon " + forecast.iconCode);
		}

		return vi;
	}

	/**
	 * Holds the child views found once per inflated row, so reused rows skip the findViewById
	 * lookups.
	 */
	public static class ViewHolder {
		public TextView periodView;
		public TextView summaryView;
		public TextView highView;
		public TextView lowView;
		public ImageView iconView;
		public CheckableRelativeLayout checkableLayout;

		public ViewHolder(View baseView) {
			periodView = (TextView)baseView.findViewById(R.id.forecast_list_period);
			highView = (TextView)baseView.findViewById(R.id.forecast_list_high);
			lowView = (TextView)baseView.findViewById(R.id.forecast_list_low);
			summaryView = (TextView)baseView.findViewById(R.id.forecast_list_summary);
			iconView = (ImageView)baseView.findViewById(R.id.forecast_list_imageView);
			checkableLayout = (CheckableRelativeLayout) baseView.findViewById(R.id.forecast_checkable_relative_layout);
		}
	}

	/**
	 * Ids equal positions, as getItemId returns them.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}
}
