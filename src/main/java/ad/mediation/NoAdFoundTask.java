/*
 * Reports noAdFound with the loader's ad data, reading the callback and the data when it runs
 * rather than when it is built.
 */
package ad.mediation;

class NoAdFoundTask implements Runnable {
    final AdLoader loader;

    NoAdFoundTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.callback != null) {
            loader.callback.noAdFound(loader.adData);
        }
    }
}
