#!/usr/bin/env python3
"""Stand-in for the app's web API and crash-report server, which can't be had here.

Answers GETs by the request's path from stubs/www (also the absolute-URI request lines that a
proxy gets) and prints each report PUT or POSTed to it.
Usage: python3 stubs/server.py [port]   (default 8080; Ctrl-C or kill stops it)
"""
import functools
import http.server
import os
import sys
import urllib.parse


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_GET(self):
        self.path = urllib.parse.urlsplit(self.path).path
        super().do_GET()

    def do_PUT(self):
        report = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        print("report:", report.decode("utf-8", "replace"), flush=True)
        self.send_response(200)
        self.send_header("Content-Length", "0")
        self.end_headers()

    do_POST = do_PUT


www = os.path.join(os.path.dirname(os.path.abspath(__file__)), "www")
port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
http.server.ThreadingHTTPServer(("127.0.0.1", port),
                                functools.partial(Handler, directory=www)).serve_forever()
