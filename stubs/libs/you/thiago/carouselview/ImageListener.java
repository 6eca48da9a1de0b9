// Stand-in for the CarouselView library's ImageListener: sets page N's image into the page's ImageView.
package you.thiago.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
