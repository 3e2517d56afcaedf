/*
 * A focusable row of animated cards. Cards are added through addItem. Direction keys move the
 * inherited currentFocusItemPosition within the list bounds, and invalidateFocus then marks only
 * the card at that index as focused, and only while the row itself has focus.
 */
package com.syvitro.playx2pro.object;

import java.util.ArrayList;

public class SettingRowPresenterObject extends RowPresenterObject{

    private ArrayList<AnimCardObject> listAnimCardObject = new ArrayList<>();

    public SettingRowPresenterObject(int id) {
        super(id);
    }

    /**
     * Null cards are ignored. Each added card has onRender called at once with the given listener,
     * so it renders as soon as it joins the row.
     */
    public void addItem(AnimCardObject animCardObject, AnimCardObject.OnRenderListener listener) {
        if (animCardObject != null) {
            listAnimCardObject.add(animCardObject);
            animCardObject.onRender(listener);
        }
    }

    public ArrayList<AnimCardObject> getListAnimCardObject() {
        return listAnimCardObject;
    }

    public void setListAnimCardObject(ArrayList<AnimCardObject> listAnimCardObject) {
        this.listAnimCardObject = listAnimCardObject;
    }

    @Override
    public boolean onKeyDirection(int keyCode) {
        // Returning false while the row is unfocused leaves the key for other handlers. Any other
        // key code moves nothing, but it still refreshes focus and returns true.
        if (!isFocus || listAnimCardObject == null) {
            return false;
        }
        // 16 moves focus to the previous card, 17 to the next one
        if (keyCode == 16) {
            currentFocusItemPosition = currentFocusItemPosition - 1;
            if (currentFocusItemPosition < 0) {
                currentFocusItemPosition = 0;
            }
        } else if (keyCode == 17) {
            currentFocusItemPosition = currentFocusItemPosition + 1;
            // Clamps to the last card. With three cards at index 2, key 17 gives 3, which resets
            // to 2. With an empty list the index becomes -1.
            if (currentFocusItemPosition >= listAnimCardObject.size()) {
                currentFocusItemPosition = listAnimCardObject.size()-1;
            }
        }

        invalidateFocus();

        return true;
    }

    @Override
    public void invalidateFocus() {
        if (listAnimCardObject != null && listAnimCardObject.size() > 0) {
            for (int i = 0; i < listAnimCardObject.size(); i++) {
                if (isFocus) {
                    // This local shadows the isFocus field. It is true only for the card at
                    // currentFocusItemPosition.
                    boolean isFocus = false;
                    if (currentFocusItemPosition == i) {
                        isFocus = true;
                    }
                    listAnimCardObject.get(i).setIsFocus(isFocus);
                } else {
                    listAnimCardObject.get(i).setIsFocus(false);
                }

            }
        }
    }
}
