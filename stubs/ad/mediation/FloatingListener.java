// Stands in for the ad SDK's floating ad listener: there are no floating ads to report.
package ad.mediation;

public class FloatingListener {
}
