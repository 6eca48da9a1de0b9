// Stand-in for the CarouselView library's ImageClickListener: told which page was clicked.
package you.thiago.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
