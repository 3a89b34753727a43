// Stand-in for RtlViewPager (klogi.com.RtlViewPager), which is not served.
package klogi.com;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages keep ViewPager's left-to-right order here, unlike RtlViewPager, which reverses them in
 * right-to-left layouts.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
