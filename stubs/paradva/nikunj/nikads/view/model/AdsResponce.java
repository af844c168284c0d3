// Stand-in for the ad library's model of one promoted app, which no registry serves.
package paradva.nikunj.nikads.view.model;

public class AdsResponce {
}
