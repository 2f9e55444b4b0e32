package app.mvp2;

import androidx.fragment.app.Fragment;

import app.mvp.Presenter;

import java.util.List;

/**
 * Extends Presenter to set the pager position and get a List of Fragments chosen by a start index
 * and a length.
 */
public interface PagerView extends Presenter {
    void setPagerPosition(int position);
    List<Fragment> getPagerFragments(int startIndex, int length);
}
