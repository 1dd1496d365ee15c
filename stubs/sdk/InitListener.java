// Stand-in for the ad SDK's initialisation listener; nothing reports to it, as no ad network exists.
package sdk;

public class InitListener {
}
