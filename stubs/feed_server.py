#!/usr/bin/env python3
"""Stand-in for the app's JSON web service, which can't be had here.

Answers GET /<method> from stubs/feed.json, read again at each request:
liveTv and live give the channels, news the news items, message the messages
as a JSON string; any other method gives 404. A path segment after the method
is accepted and ignored. The port is the one in res/values/strings.xml's feed_url.
Run: python3 stubs/feed_server.py [port]
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

FEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "feed.json")


def answer(method, feed):
    if method in ("liveTv", "live"):
        return {"myChannelData": feed["channels"]}
    if method == "news":
        return {"newsData": feed["news"]}
    if method == "message":
        return {"Message": json.dumps(feed["messages"])}
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        method = urlparse(self.path).path.strip("/").split("/")[0]
        with open(FEED, encoding="utf-8") as f:
            body = answer(method, json.load(f))
        if body is None:
            self.send_error(404)
            return
        data = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
