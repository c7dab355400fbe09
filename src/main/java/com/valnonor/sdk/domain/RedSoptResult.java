/*
 * Holds nested read-only counts under a single c object. Posts and transaction each carry one log
 * count, server carries open and future counts, and card adds a total to its inherited log count.
 * Each getter returns its field as set, so an unset object comes back null and an unset count
 * comes back 0.
 */
package com.valnonor.sdk.domain;

/**
 * The server's counts behind the panel's red points: posts, server openings, cards and trades.
 */
public class RedSoptResult {

    private C c;

    public C getC() {
        return c;
    }

    public static class C {
        private Log posts;
        private Server server;
        private Card card;
        private Log transaction;

        public Log getPosts() {
            return posts;
        }

        public Server getServer() {
            return server;
        }

        public Card getCard() {
            return card;
        }

        public Log getTransaction() {
            return transaction;
        }
    }

    public static class Log {
        private int log;

        public int getLog() {
            return log;
        }
    }

    public static class Server {
        private int open;
        private int future;

        public int getOpen() {
            return open;
        }

        public int getFuture() {
            return future;
        }
    }

    /**
     * Extending Log gives a card both getLog and getTotal.
     */
    public static class Card extends Log {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
