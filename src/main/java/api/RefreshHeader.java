package api;

/** A refresh component as RefreshComponentWrapper's header side; c switches "no more data". */
public interface RefreshHeader extends RefreshComponent {

    boolean c(boolean noMoreData);
}
