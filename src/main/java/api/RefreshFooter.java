package api;

/** A refresh component as RefreshComponentWrapper's footer side. */
public interface RefreshFooter extends RefreshComponent {
}
