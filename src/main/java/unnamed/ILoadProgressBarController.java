package unnamed;

/**
 * Drives a load progress bar (FlexibleProgressBar) between the page's own progress reports.
 */
public interface ILoadProgressBarController {
}
