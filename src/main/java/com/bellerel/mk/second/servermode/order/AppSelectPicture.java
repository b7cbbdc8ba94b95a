/*
 * Picture with a selected flag and a natural order by the height it would take when scaled to the
 * screen width. That height is screenWidth / (width / height). compareTo reads the screen width
 * from the MyApplication instance, so it needs that instance to exist.
 */
package com.bellerel.mk.second.servermode.order;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.second.servermode.base.AppPicture;

public class AppSelectPicture extends AppPicture implements Comparable<AppSelectPicture>{

	private static final long serialVersionUID = 9019395402768970791L;

	private Boolean selected;

    /**
     * @return selected
     */
    public Boolean getSelected() {
        // An unset flag reads as false.
        return selected == null ? false : selected;
    }

    /**
     * @param selected
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(AppSelectPicture another) {
        // A picture whose height is not positive keeps 0 and sorts first. For a screen width of
        // 1080, a 1000x500 picture gets 1080 / 2.0 = 540 and a 500x1000 one gets 2160, so the wide
        // one sorts first. A zero width with a positive height divides by 0f and gives Infinity,
        // which Float.compareTo places after every finite value.
        Float height = 0f;
        Float anotherHeight = 0f;
        if (getHeight() > 0){
            float aspect = ((float)getWidth() / getHeight());
            height = MyApplication.getInstance().getScreenWidth() / aspect;
        }
        if (another.getHeight() > 0) {
            float anotherAspect = ((float)another.getWidth() / another.getHeight());
            anotherHeight = MyApplication.getInstance().getScreenWidth() / anotherAspect;
        }
        return height.compareTo(anotherHeight);
    }
}
