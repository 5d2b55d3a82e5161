// Stand-in for Skeleton's SkeletonScreen: a placeholder shown over content until hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
